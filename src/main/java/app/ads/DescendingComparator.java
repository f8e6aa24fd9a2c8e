/*
 * Sorts Double values largest first by swapping the arguments to compareValues; nulls sort last.
 */
package app.ads;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * 竞价价格降序比较器
 */
public final class DescendingComparator<T> implements Comparator<Double> {

    @Override
    public final int compare(Double d2, Double d3) {
        return ComparisonsKt.compareValues(d3, d2);
    }
}
