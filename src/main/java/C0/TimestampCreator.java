/*
 * Rebuilds a Timestamp from a Parcel by reading two longs, wall time first and elapsed time
 * second, and makes Timestamp arrays of a requested size for Parcelable array support.
 */
package C0;

import android.os.Parcel;
import android.os.Parcelable;

import app.view.Timestamp;

/** Parcelable creator; kind 27 reads a Timestamp (wall time, then elapsed time). */
public final class TimestampCreator implements Parcelable.Creator<Timestamp> {
    public final int kind;

    public TimestampCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Timestamp createFromParcel(Parcel parcel) {
        // The reads must follow the order the values were written in; swapping them would exchange
        // wall time and elapsed time.
        long wallTimeMicros = parcel.readLong();
        long elapsedMicros = parcel.readLong();
        return new Timestamp(wallTimeMicros, elapsedMicros);
    }

    @Override
    public Timestamp[] newArray(int size) {
        return new Timestamp[size];
    }
}
