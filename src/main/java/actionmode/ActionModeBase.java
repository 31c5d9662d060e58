package actionmode;

/**
 * An AppCompat action mode (the support ActionMode) as the action-mode callbacks receive it.
 */
public abstract class ActionModeBase extends androidx.appcompat.view.ActionMode {
}
