/*
 * Reads a lateinit property and turns the uninitialized case into an IllegalStateException, e.g.
 * an unset token gives "token required".
 */
package unnamed

import kotlin.reflect.KProperty0

internal fun <T : Any> requireInitialized(property: KProperty0<T>): T = try {
    property.get()
} catch (e: UninitializedPropertyAccessException) {
    error("${property.name} required")
}
