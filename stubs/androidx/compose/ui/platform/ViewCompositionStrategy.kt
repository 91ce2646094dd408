// Stand-in for Compose UI's Android ViewCompositionStrategy (androidx.compose.ui.platform,
// Android-only): when a ComposeView disposes its composition. installFor returns the undo.
package androidx.compose.ui.platform

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun interface ViewCompositionStrategy {
    fun installFor(view: ComposeView): () -> Unit

    companion object {
        val Default: ViewCompositionStrategy get() = DisposeOnDetachedFromWindow
    }

    object DisposeOnDetachedFromWindow : ViewCompositionStrategy {
        override fun installFor(view: ComposeView): () -> Unit {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    view.disposeComposition()
                }
            }
            view.addOnAttachStateChangeListener(listener)
            return { view.removeOnAttachStateChangeListener(listener) }
        }
    }

    // The view tree's lifecycle owner (lifecycle-runtime's ViewTreeLifecycleOwner) is not stood in: a
    // fragment's view tree lifecycle ends as its view leaves the window, so the composition goes then.
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy {
        override fun installFor(view: ComposeView): () -> Unit = DisposeOnDetachedFromWindow.installFor(view)
    }

    class DisposeOnLifecycleDestroyed(private val lifecycle: Lifecycle) : ViewCompositionStrategy {
        override fun installFor(view: ComposeView): () -> Unit = disposeOnDestroyed(view, lifecycle)
    }
}

private fun disposeOnDestroyed(view: ComposeView, lifecycle: Lifecycle): () -> Unit {
    if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
        view.disposeComposition()
        return {}
    }
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) view.disposeComposition()
    }
    lifecycle.addObserver(observer)
    return { lifecycle.removeObserver(observer) }
}
