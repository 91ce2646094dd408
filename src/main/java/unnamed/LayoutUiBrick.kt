package unnamed

import android.view.View
import com.evraro.visum.ui.LayoutUi
import com.yandex.bricks.Brick

/** A brick whose view is a LayoutUi's root. */
class LayoutUiBrick(private val layout: LayoutUi<out View>) : Brick() {
    override fun createView(): View = layout.root
}
