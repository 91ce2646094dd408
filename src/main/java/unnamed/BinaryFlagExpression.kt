package unnamed

import com.yandex.xplat.xflags.J

open class BinaryFlagExpression(
    private val expr1: FlagExpression, private val expr2: FlagExpression, private val op: VariableMerger
) : FlagExpression {
    /**
     * Both sides are always evaluated, left first, with no short-circuit, before op combines them.
     */
    override fun evaluate(props: Map<String, J>): J {
        val lResult = expr1.evaluate(props)
        val rResult = expr2.evaluate(props)
        return op.merge(lResult, rResult)
    }
}
