package loaders;

import java.util.concurrent.Callable;

import app.editor.listeners.SuitHelper;
import crashconfig.SettingsController;

/**
 * Background load run on a worker pool. Kind 3: fetches fresh settings JSON through the
 * controller held in the owning SuitHelper's target.
 */
public final class LoadTask implements Callable {
    public final Object owner;
    public final int kind;

    public LoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (this.kind) {
            case 3: {
                SettingsController controller = (SettingsController) ((SuitHelper) this.owner).target;
                return ((Callable) controller.spiCall).call();
            }
            default:
                return null;
        }
    }
}
