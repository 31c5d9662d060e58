package panels;

/** A panel of the editor screen; {@code activity} is the screen it belongs to. */
public final class EditorPanel {
    public Object activity;
}
