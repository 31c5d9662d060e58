package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** The platform node info being filled. */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
