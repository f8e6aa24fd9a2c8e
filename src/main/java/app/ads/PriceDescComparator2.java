package app.ads;

import java.util.Comparator;

import admodels.AdInfo;
import comparisons.ComparisonUtils;

/**
 * The arguments are swapped, so ads sort by bidPrice, highest first.
 */
public final class PriceDescComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonUtils.compareValues(((AdInfo) obj2).bidPrice, ((AdInfo) obj).bidPrice);
    }
}
