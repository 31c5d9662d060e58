/*
 * Plain data holder for ad settings with three ways in: the no-arg constructor used by Gson, a
 * full constructor, and a Kotlin-style mask constructor that picks defaults per bit and then
 * delegates to the full one. Getters pass each string through text(), so callers get "" in place
 * of null whichever way the object was filled.
 */
package com.dalsalin.jacket.photo.suit.editor.NewAds;

/**
 * Ads configuration kept as JSON under "adsDataV1" (filled by Gson, field names are the JSON keys).
 * Every string defaults to "" and the numbers to 0, also when Gson leaves a key out.
 */
public final class AdsResponse {
    /**
     * Numeric fields and the flag default to 0 and false; the code here gives no further meaning
     * to them.
     */
    private int adsClick;
    private int interPrSession;
    private boolean adsStatus;
    private int adsVersion;
    /**
     * These initializers only apply when an object is built with the no-arg constructor; the full
     * constructor stores whatever it is given, null included.
     */
    private String appopen_Resume = "";
    private String appopen_Splash = "";
    private String interstitial_All = "";
    private String interstitial_Language = "";
    private String banner_Splash = "";
    private String banner_All = "";
    private String native_All = "";
    private String native_Exit = "";
    private String native_Language = "";
    private String native_Intro = "";

    /**
     * Gson calls this when present, so the "" initializers run before the JSON values are
     * assigned.
     */
    public AdsResponse() {
    }

    public AdsResponse(int adsClick, int interPrSession, boolean adsStatus, int adsVersion, String appopen_Resume,
                       String appopen_Splash, String interstitial_All, String interstitial_Language, String banner_Splash,
                       String banner_All, String native_All, String native_Exit, String native_Language, String native_Intro) {
        this.adsClick = adsClick;
        this.interPrSession = interPrSession;
        this.adsStatus = adsStatus;
        this.adsVersion = adsVersion;
        this.appopen_Resume = appopen_Resume;
        this.appopen_Splash = appopen_Splash;
        this.interstitial_All = interstitial_All;
        this.interstitial_Language = interstitial_Language;
        this.banner_Splash = banner_Splash;
        this.banner_All = banner_All;
        this.native_All = native_All;
        this.native_Exit = native_Exit;
        this.native_Language = native_Language;
        this.native_Intro = native_Intro;
    }

    /**
     * Kotlin's default-arguments constructor: each bit of mask set means "use the default" for that
     * property, in declaration order. The last argument is Kotlin's DefaultConstructorMarker (always null).
     */
    public AdsResponse(int adsClick, int interPrSession, boolean adsStatus, int adsVersion, String appopen_Resume,
                       String appopen_Splash, String interstitial_All, String interstitial_Language, String banner_Splash,
                       String banner_All, String native_All, String native_Exit, String native_Language, String native_Intro,
                       int mask, Object marker) {
        // Each set bit swaps its argument for the default. For example, mask 17 (1 + 16) gives
        // adsClick 0 and appopen_Resume "", and keeps every other argument as passed. The flag
        // works the other way round: bit 4 set always yields false, and clear keeps adsStatus.
        this((mask & 1) != 0 ? 0 : adsClick, (mask & 2) != 0 ? 0 : interPrSession, (mask & 4) == 0 && adsStatus,
                (mask & 8) != 0 ? 0 : adsVersion, (mask & 16) != 0 ? "" : appopen_Resume,
                (mask & 32) != 0 ? "" : appopen_Splash, (mask & 64) != 0 ? "" : interstitial_All,
                (mask & 128) != 0 ? "" : interstitial_Language, (mask & 256) != 0 ? "" : banner_Splash,
                (mask & 512) != 0 ? "" : banner_All, (mask & 1024) != 0 ? "" : native_All,
                (mask & 2048) != 0 ? "" : native_Exit, (mask & 4096) != 0 ? "" : native_Language,
                (mask & 8192) != 0 ? "" : native_Intro);
    }

    /**
     * Turns null into "", for example a JSON null or a null passed to the full constructor.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getAdsClick() {
        return adsClick;
    }

    public int getInterPrSession() {
        return interPrSession;
    }

    public boolean getAdsStatus() {
        return adsStatus;
    }

    public int getAdsVersion() {
        return adsVersion;
    }

    /**
     * Like every string getter below, this returns "" rather than null.
     */
    public String getAppopen_Resume() {
        return text(appopen_Resume);
    }

    public String getAppopen_Splash() {
        return text(appopen_Splash);
    }

    public String getInterstitial_All() {
        return text(interstitial_All);
    }

    public String getInterstitial_Language() {
        return text(interstitial_Language);
    }

    public String getBanner_Splash() {
        return text(banner_Splash);
    }

    public String getBanner_All() {
        return text(banner_All);
    }

    public String getNative_All() {
        return text(native_All);
    }

    public String getNative_Exit() {
        return text(native_Exit);
    }

    public String getNative_Language() {
        return text(native_Language);
    }

    public String getNative_Intro() {
        return text(native_Intro);
    }
}
