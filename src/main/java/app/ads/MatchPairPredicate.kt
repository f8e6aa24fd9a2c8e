/*
 * Returns true when a pair's second element equals the given AdItem.
 */
package app.ads

import app.model.AdItem

class MatchPairPredicate(private val target: AdItem) : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean = pair.second == target
}
