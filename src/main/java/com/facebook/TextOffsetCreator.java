package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.TextOffset;

/** Parcelable creator (shrunk name); kind 24 reads a TextOffset. */
public final class h_2 implements Parcelable.Creator<TextOffset> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public TextOffset createFromParcel(Parcel parcel) {
        return new TextOffset(parcel);
    }

    @Override
    public TextOffset[] newArray(int size) {
        return new TextOffset[size];
    }
}
