package unnamed

object AnalyticsParamsBuilder {

    /**
     * Allows letters, digits, the symbols _=,;.-+ and %XX hex escapes; the empty string also
     * matches.
     */
    private val validParamPattern: Regex = Regex("^(?:[0-9A-Za-z_=,;.\\-+]|%[0-9A-Fa-f]{2})*$")

    @JvmStatic
    fun buildParamsString(event: Map<String, String>): String {
        val result = StringBuilder()
        for ((key, value) in event) {
            Assertions.assertTrue("Invalid Click Daemon event key $key", isValidParam(key));
            Assertions.assertTrue("Invalid Click Daemon event value $value", isValidParam(value))
            result.append("/").append(key).append("=").append(value)
        }

        return result.append("/*").toString()
    }

    private fun isValidParam(value: String): Boolean {
        return validParamPattern.matches(value)
    }
}
