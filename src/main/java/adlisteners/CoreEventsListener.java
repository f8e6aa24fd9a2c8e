/*
 * Each event names the ad format and the placement string, so a listener can count scene entries,
 * shows and clicks per placement.
 */
package adlisteners;

import models.AdType;

/**
 * Hears the core ad events of each placement: the game entered an ad scene, an ad showed, an ad
 * was clicked.
 */
public interface CoreEventsListener {
    void onCoreEventsEnterScene(AdType adType, String placement);

    void onCoreEventsClick(AdType adType, String placement);

    void onCoreEventsShow(AdType adType, String placement);
}
