package unnamed

/**
 * The avatar colour an account gets from its name (the profile slider's colorHex, "#RRGGBB"): the
 * same name always gives the same colour.
 */
object NameHash {
    fun hashName(name: String): String = "#%06X".format(name.hashCode() and 0xFFFFFF)
}
