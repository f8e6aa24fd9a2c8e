package app.ads;

import app.model.AdInfo2;

import java.util.Comparator;

import app.model.AdInfo2;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders AdInfo2 by price, highest first, by swapping the arguments. A null price therefore sorts
 * last.
 */
final public class PriceDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((AdInfo2) t2).price, ((AdInfo2) t).price);
    }
}
