package save;

/**
 * Carries the ToolbarClickListener that started a save, so the save task can reach the editor
 * when it is done (kind 20).
 */
public final class SaveCallback {
    public final Object listener;
    public final int kind;

    public SaveCallback(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
