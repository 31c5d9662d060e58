package emoji;

/**
 * One emoji of the emoji font; state holds its flags (bit 4: handled without a span).
 */
public final class EmojiGlyph {
    public int state;
}
