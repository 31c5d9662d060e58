package model;

/**
 * One row of the language list: the English name, the stored ISO 639 code, the name in the
 * language itself and the flag drawable.
 */
public final class LanguageItem {
    public final String englishName;
    public final String code;
    public final String nativeName;
    public final int flagRes;

    public LanguageItem(String englishName, String code, String nativeName, int flagRes) {
        this.englishName = englishName;
        this.code = code;
        this.nativeName = nativeName;
        this.flagRes = flagRes;
    }
}
