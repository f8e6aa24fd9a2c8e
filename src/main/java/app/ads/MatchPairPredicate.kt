package app.ads

import app.model.AdInfo2

/**
 * Matches on the second element only, compared with equals; the first element is ignored.
 */
class MatchPairPredicate(private val target: AdInfo2) : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean = pair.second == target
}
