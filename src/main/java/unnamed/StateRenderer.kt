/*
 * Declares a renderer for a sealed State that is either EmptyState or a UriState holding a Uri.
 */
package unnamed

import android.net.Uri

interface StateRenderer {
    fun render(state: State)

    sealed class State {
        object EmptyState : State()
        class UriState(private val uri: Uri) : State() {
            fun getUri(): Uri {
                return uri
            }
        }
    }
}
