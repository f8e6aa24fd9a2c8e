package app.ads

object NullSafeStrings {
    fun blankToEmpty(adm: String): String {
        val trimmed = adm.trim()
        return if (trimmed == "null") "" else adm
    }
}
