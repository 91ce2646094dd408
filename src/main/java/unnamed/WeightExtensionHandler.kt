package unnamed

import android.view.View
import android.widget.LinearLayout

import com.yandex.div.core.view2.Div2View
import com.yandex.payment.sdk.core.utils.q

class WeightExtensionHandler : DivExtensionHandler {
    override fun hasWeightExtension(div: DivItem): Boolean =
        div.extensions?.any { it.id == "weight_ext" }.q()

    /**
     * Each item with id "weight_ext" gets width 0, height 0 and weight 1. Several matches just
     * assign the same params again.
     */
    override fun applyWeight(
        divView: Div2View,
        expressionResolver: ExpressionResolver,
        view: View,
        div: DivItem
    ) {
        div.extensions
            ?.filter { it.id == "weight_ext" }
            ?.forEach {
                view.layoutParams = WeightLayoutParams(
                    LinearLayout.LayoutParams(0, 0, 1.0f)
                )
            }
    }

    /**
     * This does nothing, so weight params set earlier stay on the view.
     */
    override fun release(
        divView: Div2View,
        expressionResolver: ExpressionResolver,
        view: View,
        div: DivItem
    ) {

    }
}
