package emoji;

/**
 * Told about each emoji found in a text (emoji2 EmojiProcessor callback).
 */
public interface EmojiCallback {
    boolean applySpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph);

    Object getSpannable();
}
