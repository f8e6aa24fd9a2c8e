/*
 * Maps each unit id to a RewardControllerFactory built over this cache's one repository, so the
 * loaded ads of every format-4 unit sit in the same store.
 */
package ads;

import org.jetbrains.annotations.NotNull;

import app.ads.RewardControllerFactory;
import app.ads.AdLoaderBridge;
import app.ads.AdRepository;
import app.ads.CachedLoaderBase;

/**
 * The loader cache of the format-4 units: one waterfall factory per unit, sharing one store of
 * loaded ads.
 */
public final class RewardAdFactory extends CachedLoaderBase {
    @NotNull
    public static final RewardAdFactory instance = new RewardAdFactory();

    public final AdRepository repository = new AdRepository();

    public RewardAdFactory() {
        // Format 4 is also the number AdConfigManager uses to pick the rewarded placements.
        super(4);
    }

    @NotNull
    @Override
    public AdLoaderBridge createEntry(@NotNull String adUnitId) {
        return new RewardControllerFactory(adUnitId, repository);
    }
}
