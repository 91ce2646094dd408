/*
 * A ViewRenderer that attaches to and detaches from a ViewGroup, with a first-frame callback.
 */
package unnamed

import android.view.ViewGroup

interface FirstFrameViewRenderer : ViewRenderer {
    fun attachView(
        viewGroup: ViewGroup,
        onFirstFrameRendered: () -> Unit,
    )

    fun detachView(
        viewGroup: ViewGroup,
        onFirstFrameRendered: () -> Unit,
    )
}
