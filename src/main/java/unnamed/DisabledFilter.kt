/*
 * Filter variant whose isAllowed answers false on every call, unconditionally.
 */
package unnamed

internal class DisabledFilter : AbstractFilter() {
    override fun isAllowed(): Boolean = false
}
