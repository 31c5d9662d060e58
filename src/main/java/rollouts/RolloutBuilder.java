/*
 * Mutable builder. build() creates a RolloutAssignment only when all four strings are set and
 * setFields marks templateVersion as set.
 */
package rollouts;

/**
 * Builds a RolloutAssignment; bit 1 of setFields records that templateVersion was set.
 */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFields;

    public RolloutAssignment build() {
        // setFields must equal exactly 1. A caller that sets templateVersion must also set
        // setFields to 1, otherwise build throws even when every string is present.
        if (setFields != 1 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout assignment");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
