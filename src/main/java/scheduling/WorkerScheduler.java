package scheduling;

import spec.WorkSpec;

/** Schedules delayed work on {@code delegate} when its delay is over (DispatchTask kind 14). */
public final class WorkerScheduler {
    public static final int TAG_ID = 0;
    public Scheduler delegate;

    public interface Scheduler {
        void schedule(WorkSpec... specs);
    }
}
