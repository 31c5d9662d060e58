package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Holds the executor that runs task listeners on the main (UI) thread.
 */
public final class MainThreadExecutor {
    public static final MainThreadExecutor shared = new MainThreadExecutor();

    public final Executor executor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private MainThreadExecutor() {
    }
}
