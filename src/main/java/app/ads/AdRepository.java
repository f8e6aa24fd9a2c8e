/*
 * Keeps the loaded ads of each placement and picks the best one to show. save and put add a bean
 * at most once and refuse beans already taken for a show. commit prunes beans that are not loaded
 * or have expired. findCached and findCachedWithin scan a copy of the list for the highest price.
 * markShown removes a bean from every list and remembers it weakly. All state is guarded by the
 * repository's own lock, except that a load through a factory runs outside it.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import adcallback.CachedAdListener;

/**
 * The loaded ads of each placement (ad unit), kept until shown or expired. A show takes the
 * best-priced usable ad out of the store.
 */
public class AdRepository<T extends AdController> {
    /**
     * A list is created on the first save and is never removed, so a placement whose ads are all
     * gone keeps an empty list.
     */
    public final HashMap<String, ArrayList<T>> beans = new HashMap<>();
    /** The factory of each placement, so that a show without an ad can start a load. */
    public final HashMap<String, AdFactoryBase<T>> factories = new HashMap<>();
    /** The beans taken for a show: a bean put back after its show stays out of the store. */
    public final Set<T> shownBeans = Collections.newSetFromMap(new WeakHashMap<>());

    public synchronized void save(String placementId, T bean) {
        ArrayList<T> list = beans.get(placementId);
        if (list == null) {
            list = new ArrayList<>();
            beans.put(placementId, list);
        }
        // contains uses equals, so a bean equal to one already stored is also turned away.
        if (!list.contains(bean) && !shownBeans.contains(bean)) {
            list.add(bean);
        }
    }

    /** Same as save, keyed by the bean's own ad unit. */
    public void put(T bean) {
        save(bean.adData.adUnitId, bean);
    }

    /** Drops the beans that can no longer be shown. */
    public synchronized void commit() {
        for (ArrayList<T> list : beans.values()) {
            // Only OM_SUCCESS beans survive, so pending and failed beans are dropped as well.
            list.removeIf(bean -> bean.state != AdState.OM_SUCCESS || bean.isExpired());
        }
    }

    public synchronized List<T> load(String placementId) {
        ArrayList<T> list = beans.get(placementId);
        // Returns a copy, so callers may iterate or change it without the lock. An unknown
        // placement gives a new empty list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<T> getBeans(String placementId) {
        return load(placementId);
    }

    /** The best-priced loaded ad of the placement that is neither shown nor expired. */
    public synchronized T findCached(String placementId) {
        T best = null;
        for (T bean : load(placementId)) {
            // The comparison is strict, so on equal prices the first bean found wins. For prices
            // 1.2, 1.5, 1.5 the first 1.5 is returned.
            if (bean.state == AdState.OM_SUCCESS && !bean.isExpired()
                    && (best == null || bean.adData.price > best.adData.price)) {
                best = bean;
            }
        }
        return best;
    }

    /** Like findCached, among the ads loaded in the last {@code minutes} minutes. */
    public synchronized T findCachedWithin(int minutes, String placementId) {
        // minutes is widened to long before the multiply. For 30 minutes, since is now minus
        // 1,800,000 ms, and a bean whose loadedAt equals since still qualifies.
        long since = System.currentTimeMillis() - minutes * 60_000L;
        T best = null;
        for (T bean : load(placementId)) {
            if (bean.state == AdState.OM_SUCCESS && bean.loadedAt >= since
                    && !bean.isExpired() && (best == null || bean.adData.price > best.adData.price)) {
                best = bean;
            }
        }
        return best;
    }

    public T find(String placementId) {
        return findCached(placementId);
    }

    /** Takes the ad out of the store: it is being shown. */
    public synchronized void markShown(T bean) {
        // Recording the bean here is what makes a later save of it a no-op.
        shownBeans.add(bean);
        for (ArrayList<T> list : beans.values()) {
            list.remove(bean);
        }
    }

    /** Starts a load of the placement, if its factory exists. */
    public void load(String placementId, CachedAdListener listener) {
        AdFactoryBase<T> factory;
        synchronized (this) {
            // Only the map read holds the lock. factory.load runs after the lock is released.
            factory = factories.get(placementId);
        }
        if (factory != null) {
            factory.load(listener);
        }
    }
}
