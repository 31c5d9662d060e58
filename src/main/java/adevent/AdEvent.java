package adevent;

/**
 * What happened to a shown ad.
 */
public enum AdEvent {
    CLICK
}
