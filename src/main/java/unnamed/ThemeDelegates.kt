/*
 * Returns a CardInputViewFactory bound to the given style resource as a CardInputFactory.
 */
package unnamed

import androidx.annotation.StyleRes

fun create(@StyleRes themeResId: Int): CardInputFactory {
  return CardInputViewFactory(themeResId)
}
