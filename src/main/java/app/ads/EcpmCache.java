/*
 * Keeps a rolling average eCPM for each ad unit in an in-memory map backed by the key-value store
 * as JSON. getEcpm fills the map lazily, either from storage or with a fresh zero record. Each
 * addSample on a record writes the record back through saveToCache.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import appcore.AppContext;

import org.jetbrains.annotations.NotNull;

/**
 * 按广告位缓存 eCPM 均值，并持久化到本地存储。
 */
public final class EcpmCache {

    /**
     * Raw, unsynchronized map from ad unit id to EcpmRecord.
     */
    public static final HashMap cache = new HashMap<>();

    public static double getEcpm(@NotNull String adUnitId) {
        EcpmRecord record = (EcpmRecord) cache.get(adUnitId);
        if (record == null) {
            // Without an app context, storage is skipped: a new empty record is cached in memory
            // only, and saveToCache does nothing either.
            if (AppContext.getContext() != null) {
                String stored = KvStore.getString("B8dR7pO3V" + adUnitId);
                // A missing stored value is parsed from an empty string, for which Gson returns
                // null, so the code falls through to a new record.
                record = JsonHolder.GSON.fromJson(stored == null ? "" : stored, EcpmCache.EcpmRecord.class);
            } else {
                record = null;
            }
            // A new record is persisted immediately, and its average of 0.0 is what the caller
            // gets back.
            if (record == null) {
                record = new EcpmRecord(adUnitId);
                saveToCache(adUnitId, record);
            }
            cache.put(adUnitId, record);
        }

        return record.getAverage();
    }

    public static void saveToCache(String key, EcpmCache.EcpmRecord record) {
        if (AppContext.getContext() != null) {
            KvStore.put(
                    "B8dR7pO3V" + key,
                    JsonHolder.GSON.toJson(record)
            );
        }
    }

    public static final class EcpmRecord {

        @SerializedName("M0nUp7bf")
        private double average;
        @SerializedName("w9CiHxXi")
        private int counter;
        @SerializedName("Ki5K5vVE")
        @NotNull
        private final String key;
        @SerializedName("yKWDYbGu")
        @NotNull
        private final ArrayList<Double> samples;

        public EcpmRecord(@NotNull String key) {
            this.key = key;
            this.samples = new ArrayList<>();
        }

        public final double getAverage() {
            return average;
        }

        // 以最近 6 个样本计算滑动平均，满后循环覆盖最旧的样本
        public final double addSample(double newPrice) {
            // counter keeps growing, and its value modulo 6 picks the slot to overwrite once six
            // samples exist; after six samples counter is 6, so the seventh sample replaces slot 0
            // and the eighth replaces slot 1.
            int index = this.counter++ % 6;
            if (this.samples.size() < 6) {
                this.samples.add(newPrice);
            } else {
                this.samples.set(index, newPrice);
            }
            double dtotal = 0.0;
            for (final double orig : samples) {
                dtotal += orig;
            }
            // A sample has just been added, so size is at least one; for example, samples 1, 2 and
            // 3 give 2.0.
            this.average = dtotal / samples.size();
            // Every new sample persists the whole record, including its sample list.
            EcpmCache.saveToCache(this.key, this);
            return average;
        }
    }
}
