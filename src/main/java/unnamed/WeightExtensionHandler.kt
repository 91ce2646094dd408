/*
 * Handles div items that carry a "weight_ext" extension by giving their views weight-based
 * LinearLayout parameters on bind; unbinding does nothing.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.payment.sdk.core.utils.orFalse

class WeightExtensionHandler : DivExtensionHandler {
    override fun matches(div: DivItem): Boolean =
        div.extensions?.any { it.id == "weight_ext" }.orFalse()

    override fun bindView(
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

    override fun unbindView(
        divView: Div2View,
        expressionResolver: ExpressionResolver,
        view: View,
        div: DivItem
    ) {

    }
}
