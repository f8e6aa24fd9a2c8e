package app.ads;

import java.util.Comparator;

import app.model.AdInfo2;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders ads by bidPrice, lowest first.
 */
public final class PriceAscComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AdInfo2) obj).getBidPrice(), ((AdInfo2) obj2).getBidPrice());
    }
}
