package app.config

object Defaults{
  /**
   * Compile-time constant, so the value 0 is inlined wherever it is used, and changing it needs
   * those users recompiled.
   */
  const val DEFAULT_INDEX = 0
}
