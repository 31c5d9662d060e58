package emojitext;

import android.text.Editable;

/**
 * The one Editable.Factory installed on emoji EditTexts (emoji2); built once under LOCK.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class watcherClass;
}
