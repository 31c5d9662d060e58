package selection;

/**
 * The listener a list adapter holds for its screen. Kind 27: CreationActivity's creations list,
 * whose delete action reaches the screen (owner) through it.
 */
public final class ItemSelectCallback {
    public final Object owner;
    public final int kind;

    public ItemSelectCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
