package unnamed

/**
 * Reads a system property through the hidden android.os.SystemProperties; an empty string when the
 * property is unset or cannot be read.
 */
object SystemPropertiesReader {
    fun getProperty(key: String): String = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    }.getOrNull() ?: ""

    fun getString(key: String): String = getProperty(key)

    /** As android.os.SystemProperties reads a boolean: y/yes/1/true/on or n/no/0/false/off, else null. */
    fun getBooleanOrNull(key: String): Boolean? = when (getProperty(key)) {
        "y", "yes", "1", "true", "on" -> true
        "n", "no", "0", "false", "off" -> false
        else -> null
    }

    fun getBoolean(key: String, default: Boolean): Boolean = getBooleanOrNull(key) ?: default
}
