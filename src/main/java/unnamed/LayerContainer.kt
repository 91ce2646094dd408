/*
 * A FrameLayout subclass that adds no behaviour of its own and stays open for subclassing.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout

open class LayerContainer(context: Context) : FrameLayout(context)
