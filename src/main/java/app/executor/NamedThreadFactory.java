/*
 * Wraps another thread factory and adjusts each thread it returns. When a name format is set, the
 * thread is named by formatting the shared counter's next value, and when daemon is non-null the
 * daemon flag is set to it.
 */
package app.executor;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong counter;
    public final Boolean daemon;

    public NamedThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong counter,
                       Boolean daemon) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        Objects.requireNonNull(thread);
        String nameFormat = this.nameFormat;
        // With a format such as "worker-%d" and a counter at 0, successive threads are named
        // worker-0, worker-1 and so on. Locale.ROOT keeps the digits independent of the device
        // locale, and a format without a counter fails at requireNonNull.
        if (nameFormat != null) {
            AtomicLong atomicLong = this.counter;
            Objects.requireNonNull(atomicLong);
            thread.setName(
                    String.format(
                            Locale.ROOT,
                            nameFormat,
                            atomicLong.getAndIncrement()));
        }
        Boolean bool = daemon;
        if (bool != null) {
            thread.setDaemon(bool);
        }
        return thread;
    }
}
