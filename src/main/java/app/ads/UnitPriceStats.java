/*
 * Keeps, per unit id, lists of floors, winning prices and losing prices, plus a running revenue
 * total, in one static map. Every public method is synchronized on the class and goes through of,
 * which creates a unit's entry on first use, so a caller never meets a missing unit.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per ad unit price history of the AdMob loads: the floors asked, the prices that won (filled) or
 * lost (no fill at that floor), and the revenue paid.
 */
public final class UnitPriceStats {
    /** Unit id to its stats. */
    public static final HashMap<String, UnitStats> stats = new HashMap<>();
    /**
     * Another name for the same map object, so a change through either name shows in both.
     */
    public static final HashMap<String, UnitStats> entries = stats;

    public static final class UnitStats {
        public final ArrayList<Double> floors = new ArrayList<>();
        public final ArrayList<Double> wins = new ArrayList<>();
        public final ArrayList<Double> losses = new ArrayList<>();
        public double revenue;
    }

    private static synchronized UnitStats of(String unitId) {
        UnitStats unit = stats.get(unitId);
        if (unit == null) {
            unit = new UnitStats();
            stats.put(unitId, unit);
        }
        return unit;
    }

    public static synchronized void addWinPrice(double price, String unitId) {
        of(unitId).wins.add(price);
    }

    public static synchronized void addLossPrice(double price, String unitId) {
        of(unitId).losses.add(price);
    }

    public static synchronized void recordFloor(double price, String unitId) {
        of(unitId).floors.add(price);
    }

    public static synchronized void recordRevenue(double revenue, String unitId) {
        // Revenue accumulates: two calls of 0.5 leave 1.0, and addImpressionRevenue adds through
        // here as well.
        of(unitId).revenue += revenue;
    }

    public static synchronized void addImpressionRevenue(double revenue, String unitId) {
        recordRevenue(revenue, unitId);
    }
}
