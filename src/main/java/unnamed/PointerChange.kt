/*
 * Holds two mutable change flags; @Keep stops shrinkers removing or renaming it.
 */
package unnamed

import androidx.annotation.Keep

@Keep
class PointerChange(var positionChange: Boolean, var downChange: Boolean)
