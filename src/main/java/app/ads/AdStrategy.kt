package app.ads

/** The load strategy of one placement (minimal here: the mediation core fills it). */
abstract class AdStrategy(val adUnit: String)
