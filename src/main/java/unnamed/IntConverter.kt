package unnamed

/**
 * A color value of an expression (written from its callers: SetStoredValueHandler wraps a color's
 * ARGB int in it, ColorToStringFunction prints it). Printed as #AARRGGBB.
 */
class IntConverter(val value: Int) {
    override fun toString(): String = "#%08X".format(value)
}
