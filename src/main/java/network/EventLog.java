package network;

import android.os.SystemClock;

import com.android.volley.VolleyLog;

import java.util.ArrayList;

/**
 * A request's marker log: each marker with its thread and time, written out once when the request
 * finishes. It does the work of Volley's own marker log, which Volley keeps package-private.
 */
public final class EventLog {
    public static final boolean ENABLED = VolleyLog.DEBUG;

    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Long> threadIds = new ArrayList<>();
    private final ArrayList<Long> times = new ArrayList<>();
    private boolean finished;

    public synchronized void add(long threadId, String name) {
        if (finished) {
            throw new IllegalStateException("Marker added to finished log");
        }
        names.add(name);
        threadIds.add(threadId);
        times.add(SystemClock.elapsedRealtime());
    }

    /** Logs every marker with the time since the one before it, headed by the total time. */
    public synchronized void finish(String header) {
        finished = true;
        if (times.isEmpty()) {
            return;
        }
        long first = times.get(0);
        VolleyLog.d("(%-4d ms) %s", times.get(times.size() - 1) - first, header);
        long previous = first;
        for (int i = 0; i < names.size(); i++) {
            long time = times.get(i);
            VolleyLog.d("(+%-4d) [%2d] %s", time - previous, threadIds.get(i), names.get(i));
            previous = time;
        }
    }
}
