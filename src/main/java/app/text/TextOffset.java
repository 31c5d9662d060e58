/*
 * Carries a string with x and y float offsets across an Android Parcel, written and read as the
 * string followed by two floats.
 */
package app.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.TextOffsetCreator;

public final class TextOffset implements Parcelable {
  public final String text;
  public final float offsetX;
  public final float offsetY;

  /**
   * Read order must match writeToParcel exactly, or the values land in the wrong fields.
   */
  public TextOffset(Parcel parcel) {
    this.text = parcel.readString();
    this.offsetX = parcel.readFloat();
    this.offsetY = parcel.readFloat();
  }

  @Override public final int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.text);
    parcel.writeFloat(this.offsetX);
    parcel.writeFloat(this.offsetY);
  }

  public static final Parcelable.Creator<TextOffset> CREATOR = new TextOffsetCreator(24);
}
