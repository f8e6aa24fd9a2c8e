/*
 * Show handler bound to the shared RewardAdFactory instance and its repository; each ad request is
 * tracked through EventTracker with this handler's unit id, the given string and code 4.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import ads.RewardAdFactory;

public final class DefaultLogReporter extends BaseAdShowHandler<AdShowController> {
    public DefaultLogReporter() {
        this("");
    }

    @Override
    public final void onAdRequested(@NotNull final String s) {
        EventTracker.track(adUnitId, s, 4);
    }

    public DefaultLogReporter(@NotNull final String s) {
        super(s, RewardAdFactory.instance, RewardAdFactory.instance.repository);
    }
}
