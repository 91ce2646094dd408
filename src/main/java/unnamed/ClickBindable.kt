/*
 * Contract for types that take a click callback receiving the clicked View.
 */
package unnamed

import android.view.View

public interface ClickBindable {
  public fun bindClickListener(listener: (View) -> Unit)
}
