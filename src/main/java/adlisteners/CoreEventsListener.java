package adlisteners;

import models.AdType;

/** Told when the game enters an ad scene, and when an ad of a scene shows or is clicked. */
public interface CoreEventsListener {
    void onCoreEventsEnterScene(AdType adType, String placement);

    void onCoreEventsClick(AdType adType, String placement);

    void onCoreEventsShow(AdType adType, String placement);
}
