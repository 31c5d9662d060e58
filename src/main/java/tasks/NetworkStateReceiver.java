package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Holds the executor that runs task listeners on the main (UI) thread.
 */
public final class NetworkStateReceiver {
    public static final NetworkStateReceiver shared = new NetworkStateReceiver();

    public final Executor executor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private NetworkStateReceiver() {
    }
}
