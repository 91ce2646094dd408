/*
 * A sealed type with exactly two singleton cases, Shown and Hidden, so a when over it can be
 * exhaustive.
 */
package unnamed

sealed class ScreenState {
    object Shown : ScreenState()
    object Hidden : ScreenState()
}
