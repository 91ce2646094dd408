package unnamed

/**
 * The web sign-in page's settings that Dart passes with showLoginScreen.
 */
class WebAmConfiguration(private val socialEnabled: Boolean) {
    /**
     * Social sign-in on the web page follows this setting.
     */
    fun toPassportConfiguration(): Boolean = socialEnabled

    companion object {
        fun fromMap(map: Map<*, *>): WebAmConfiguration =
            WebAmConfiguration(map["socialEnabled"] as Boolean? ?: true)
    }
}
