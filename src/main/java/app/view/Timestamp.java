/*
 * Records a moment both as wall-clock microseconds and as elapsed-realtime microseconds, and
 * writes the two values to a Parcel in that order. Durations are computed from the elapsed value
 * alone, which does not shift when the wall clock is changed.
 */
package app.view;

import C0.TimestampCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {
    public static final Parcelable.Creator<Timestamp> CREATOR;
    public long elapsedMicros;
    public long wallTimeMicros;

    static {
        CREATOR = new TimestampCreator(27);
    }

    public Timestamp() {
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public Timestamp(final long wallTimeMicros, final long elapsedMicros) {
        this.wallTimeMicros = wallTimeMicros;
        this.elapsedMicros = elapsedMicros;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final long elapsedSinceNow() {
        return new Timestamp().elapsedMicros - this.elapsedMicros;
    }

    /**
     * Example: if this timestamp was taken at 5,000,000 µs and the argument at 5,250,000 µs, the
     * result is 250,000. An earlier argument gives a negative result.
     */
    public final long elapsedUntil(final Timestamp timestamp) {
        return timestamp.elapsedMicros - this.elapsedMicros;
    }

    public final long getWallTimeMicros() {
        return this.wallTimeMicros;
    }

    public final void reset() {
        this.wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The order written here must match the order in which CREATOR reads the values back.
        parcel.writeLong(this.wallTimeMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
