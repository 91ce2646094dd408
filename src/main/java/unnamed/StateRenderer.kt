package unnamed

import android.net.Uri

interface StateRenderer {
    fun render(state: State2)

    /**
     * A state is either empty or holds a single Uri to render.
     */
    sealed class State2 {
        object EmptyState : State2()
        class UriState(private val uri: Uri) : State2() {
            fun getUri(): Uri {
                return uri
            }
        }
    }
}
