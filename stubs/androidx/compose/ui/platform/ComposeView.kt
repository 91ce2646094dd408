// Stand-in for Compose UI's Android ComposeView (androidx.compose.ui.platform, Android-only; the
// desktop Compose jars lack it): an Android View that hosts composable content. Drawing Compose on
// the desktop jars needs Skia's native library, which is not served, so this view keeps its content
// and its disposal strategy (the content stays set until disposed) and draws nothing itself.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var content: (@Composable () -> Unit)? = null
    private var disposeStrategy: () -> Unit = ViewCompositionStrategy.Default.installFor(this)

    val hasComposition: Boolean get() = content != null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        disposeStrategy()
        disposeStrategy = strategy.installFor(this)
    }

    fun disposeComposition() {
        content = null
    }
}
