/*
 * Exposes a Signal source together with whether it is active.
 */
package unnamed

interface StatefulSource {
    fun isActive(): Boolean
    fun getSource(): Signal
}
