/*
 * Requires implementers to expose a single TaskScope through a read-only property.
 */
package unnamed

interface BackgroundScopeProvider {
    val scope: TaskScope
}
