package handlers;

import adevent.AdEvent;
import adevent.AdEventListener;

/**
 * Counts the clicks on a shown ad.
 */
public final class AdClickHandler implements AdEventListener {
    public int clicks;

    @Override
    public void onAdEvent(AdEvent event) {
        if (event == AdEvent.CLICK) {
            clicks++;
        }
    }
}
