package app.ads;

import java.util.Comparator;

import app.model.AdItem;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders AdItem by price, highest first, by swapping the arguments. A null price therefore sorts
 * last.
 */
final public class PriceDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((AdItem) t2).price, ((AdItem) t).price);
    }
}
