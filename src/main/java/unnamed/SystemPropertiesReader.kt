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
}
