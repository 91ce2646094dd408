/*
 * Exposes a single Screen to whoever holds the provider.
 */
package unnamed


interface ScreenProvider {
    val screen: Screen
}
