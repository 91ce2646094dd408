/*
 * Owns one StoreMap, created with the holder and never replaced.
 */
package unnamed

internal class StateHolder {

    val store: StoreMap = StoreMap()
}
