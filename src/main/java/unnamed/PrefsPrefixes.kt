package unnamed

/** Name prefixes of a profile's preference files: "<prefix><profile id>.xml". */
object PrefsPrefixes {
    const val PREFS_PREFIX = "profile_"
    const val UI_PREFS_PREFIX = "profile_ui_"
}
