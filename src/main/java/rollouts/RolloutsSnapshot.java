package rollouts;

import java.util.Set;

/**
 * The rollout assignments of one Remote Config snapshot.
 */
public final class RolloutsSnapshot {
    public final Set assignments;

    public RolloutsSnapshot(Set assignments) {
        this.assignments = assignments;
    }
}
