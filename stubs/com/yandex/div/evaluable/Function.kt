// Stand-in for the div layout library's com.yandex.div.evaluable.Function (the maker's library, not in
// the tree): an expression function with its name, declared arguments, result type and purity; the
// first commit's built-ins (unnamed/*Function.kt) extend it.
package com.yandex.div.evaluable

import unnamed.EvaluationContext
import unnamed.FunctionArgument

abstract class Function {
    abstract val name: String
    abstract val declaredArgs: List<FunctionArgument>
    abstract val resultType: EvaluableType
    abstract val isPure: Boolean

    abstract fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any
}
