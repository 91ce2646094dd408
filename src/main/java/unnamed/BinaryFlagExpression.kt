/*
 * Evaluates both sub-expressions against the same properties, left first and then right, with no
 * short-circuit. The merger then combines the two results.
 */
package unnamed

import com.yandex.xplat.xflags.Variable

open class BinaryFlagExpression(
    private val expr1: Expression, private val expr2: Expression, private val op: VariableMerger
) : Expression {
    override fun evaluate(props: Map<String, Variable>): Variable {
        val lResult = expr1.evaluate(props)
        val rResult = expr2.evaluate(props)
        return op.merge(lResult, rResult)
    }
}
