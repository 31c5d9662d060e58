package emoji;

/**
 * The span that marks an emoji in a text.
 */
public final class EmojiSpan {
    public final EmojiGlyph glyph;

    public EmojiSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }
}
