package app.ads

/**
 * Methods lock on this instance; records is public, so access from outside these methods takes no
 * lock.
 */
internal abstract class RecordStore {
    val records: ArrayList<AdRequestKey> = ArrayList()

    // addOrUpdate: inserts the record, or raises the price of an equal record
    // already in the list.
    @Synchronized
    fun addOrUpdate(
        adUnitId: String,
        placementId: String,
        token: String,
        type: Int,
        price: Double,
        forceMax: Boolean,
    ) {
        val key = AdRequestKey(
            type = type,
            adUnitId = adUnitId,
            placementId = placementId,
            price = price,
            token = token,
        )
        // indexOf matches through AdRequestKey.equals, so what counts as an existing record is
        // decided by that class.
        val idx = records.indexOf(key)
        val hasExisting = idx >= 0

        if (hasExisting) {
            val existing = records[idx]
            // forceMax true ALSO triggers update regardless of price compare.
            if (price > existing.price || forceMax) {
                existing.price = price
            }
        }
        if (!hasExisting) {
            records.add(key)
        }
    }

    // maxScore: max price over records whose type is not 5, or 0.0 if none.
    @Synchronized
    fun maxScore(): Double {
        // An empty selection gives 0.0, so a store holding nothing or only type 5 records reports
        // 0.0.
        return records.filter { it.type != 5 }.maxOfOrNull { it.price } ?: 0.0
    }

    // maxScoreExcludingKeyAndFive: skip records whose combined key matches, and records of type 5.
    @Synchronized
    fun maxScoreExcludingKeyAndFive(adUnitId: String, placementId: String, token: String?): Double {
        val candidates = ArrayList<AdRequestKey>()
        for (x in records) {
            // The concatenated fields are compared in the order addOrUpdate stored them:
            // adUnitId, placementId, token.
            val matchesKey = x.adUnitId + x.placementId + x.token == adUnitId + placementId + token
            val is5 = x.type == 5
            if (!matchesKey && !is5) {
                candidates.add(x)
            }
        }
        val max = candidates.maxOfOrNull { it.price } ?: 0.0
        return max
    }

    // maxScoreForType: filter by type==param or all types if param==null.
    @Synchronized
    fun maxScoreForType(type: Int?): Double {
        val filtered = ArrayList<AdRequestKey>()
        for (x in records) {
            // A null type means no filter: every record, type 5 included, is considered.
            if (type != null) {
                if (x.type == type) filtered.add(x)
            } else {
                filtered.add(x)
            }
        }
        val max = filtered.maxOfOrNull { it.price } ?: 0.0
        return max
    }

    // maxScoreExcludingKey: like maxScoreExcludingKeyAndFive but never skips type 5.
    @Synchronized
    fun maxScoreExcludingKey(adUnitId: String, placementId: String, token: String): Double {
        val candidates = ArrayList<AdRequestKey>()
        for (x in records) {
            if (x.adUnitId + x.placementId + x.token != adUnitId + placementId + token) {
                candidates.add(x)
            }
        }
        return candidates.maxOfOrNull { it.price } ?: 0.0
    }

    override fun toString(): String = ""
}
