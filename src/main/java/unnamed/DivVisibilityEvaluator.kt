/*
 * Answers whether a Div is visible by running the DivTypeVisitor resolve, where the base visitDiv
 * case returns true.
 */
package unnamed

import com.yandex.div2.Div

internal open class DivVisibilityEvaluator : DivTypeVisitor<Boolean>() {

    override fun visitDiv(data: Div, resolver: ExpressionResolver): Boolean = true

    open fun isVisible(div: Div, resolver: ExpressionResolver): Boolean = resolve(div, resolver)

}
