/*
 * Calls toString on a non-null argument only while DebugMode.isEnabled returns true.
 */
package unnamed

internal fun logIfDebug(any: Any?) {
    if (DebugMode.isEnabled() && any != null) {
        any.toString()
    }
}
