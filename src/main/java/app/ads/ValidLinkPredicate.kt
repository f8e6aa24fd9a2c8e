package app.ads

/** True for a non-blank http(s) link. */
class ValidLinkPredicate : (String) -> Boolean {
    override fun invoke(link: String): Boolean =
        link.isNotBlank() && (link.startsWith("http://", ignoreCase = true) || link.startsWith("https://", ignoreCase = true))
}
