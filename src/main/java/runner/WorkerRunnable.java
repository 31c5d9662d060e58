package runner;

import androidx.work.WorkResult;

import spec.WorkSpec;

/**
 * Runs one piece of background work (DispatchTask kind 13 takes its result); finish() ends the
 * run whatever the outcome.
 */
public abstract class WorkerRunnable {
    public static final int TAG_ID = 0;
    public WorkSpec spec;
    public WorkResult result;

    public abstract void finish();
}
