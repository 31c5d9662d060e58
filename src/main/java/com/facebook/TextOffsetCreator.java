/*
 * Parcelable creator that rebuilds TextOffset objects and sizes arrays for them.
 */
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.TextOffset;

/** Parcelable creator of TextOffset; kind 24 reads a TextOffset. */
public final class TextOffsetCreator implements Parcelable.Creator<TextOffset> {
    public final int kind;

    public TextOffsetCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public TextOffset createFromParcel(Parcel parcel) {
        // Reads from the parcel's current position.
        return new TextOffset(parcel);
    }

    @Override
    public TextOffset[] newArray(int size) {
        // Slots start as null for the framework to fill.
        return new TextOffset[size];
    }
}
