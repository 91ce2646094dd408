package unnamed

fun getDefaultInt(): Int {
    return PlatformProperties.defaultInt()
}

/**
 * This overload may return null. The two-argument form takes a default and returns a non-null
 * String.
 */
fun getStringProperty(name: String): String? {
    return PlatformProperties.read(name)
}

fun getStringProperty(name: String, default: String): String {
    return PropertyReader.readString(name, default)
}

fun getBooleanProperty(name: String, default: Boolean): Boolean {
    return PropertyReader.readBoolean(name, default)
}

/**
 * The min and max bounds are passed through unchanged; this wrapper adds no checks of its own.
 */
fun getIntProperty(name: String, default: Int, min: Int, max: Int): Int {
    return PropertyReader.readInt(name, default, min, max)
}

fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    return PropertyReader.readLong(name, default, min, max)
}

// Variants taking a bit mask of the arguments that keep their default values.
fun getIntProperty(name: String, default: Int, min: Int, max: Int, defaultsMask: Int, marker: Any?): Int {
    // The defaultsMask and marker are forwarded unchanged to the reader.
    return PropertyReader.readIntWithDefaults(name, default, min, max, defaultsMask, marker)
}

fun getLongProperty(name: String, default: Long, min: Long, max: Long, defaultsMask: Int, marker: Any?): Long {
    return PropertyReader.readLongWithDefaults(name, default, min, max, defaultsMask, marker)
}
