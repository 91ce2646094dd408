/*
 * Creates layout params of type LP and configures views with an init block.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

public interface ViewLayoutFactory<LP : ViewGroup.LayoutParams> : ViewDsl {
    public fun createLayoutParams(width: Int, height: Int): LP

    public fun <V : View> V.configure(init: V.() -> Unit): V
}
