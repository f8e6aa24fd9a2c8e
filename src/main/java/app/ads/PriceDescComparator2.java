package app.ads;

import java.util.Comparator;

import app.model.AdInfo2;
import kotlin.comparisons.ComparisonsKt;

/**
 * The arguments are swapped, so ads sort by bidPrice, highest first.
 */
public final class PriceDescComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AdInfo2) obj2).getBidPrice(), ((AdInfo2) obj).getBidPrice());
    }
}
