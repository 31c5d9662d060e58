package adevent;

/**
 * Hears the events of a shown ad.
 */
public interface AdEventListener {
    void onAdEvent(AdEvent event);
}
