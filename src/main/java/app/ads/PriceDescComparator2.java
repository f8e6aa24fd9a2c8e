/*
 * Swaps the arguments to compareValues, so items run from highest price to lowest and null prices
 * come last.
 */
package app.ads;

import java.util.Comparator;

import app.model.AdItem;
import kotlin.comparisons.ComparisonsKt;

public final class PriceDescComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AdItem) obj2).price, ((AdItem) obj).price);
    }
}
