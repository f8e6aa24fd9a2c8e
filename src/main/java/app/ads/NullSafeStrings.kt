/*
 * Maps the literal text null, ignoring surrounding whitespace, to empty.
 */
package app.ads

object NullSafeStrings {
    fun nullTextToEmpty(adm: String): String {
        val trimmed = adm.trim()
        // Other input returns untrimmed.
        return if (trimmed == "null") "" else adm
    }
}
