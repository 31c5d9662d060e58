/*
 * Immutable value holding one rollout assignment. equals and hashCode both use all five fields, so
 * equal assignments collapse to one entry in a set such as RolloutsSnapshot's.
 */
package rollouts;

import java.util.Objects;

/**
 * One rollout assignment of a Remote Config parameter; equal fields compare equal.
 */
public final class RolloutAssignment {
    public static final int KIND = 0;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment other = (RolloutAssignment) o;
        // Strings are compared by value, and this object's strings are dereferenced, so they are
        // expected to be non-null. RolloutBuilder.build ensures that for assignments it creates.
        return rolloutId.equals(other.rolloutId) && variantId.equals(other.variantId)
                && parameterKey.equals(other.parameterKey) && parameterValue.equals(other.parameterValue)
                && templateVersion == other.templateVersion;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal assignments always produce
        // equal hashes.
        return Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
