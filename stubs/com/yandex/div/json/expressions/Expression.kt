// Stand-in for the div layout library's com.yandex.div.json.expressions.Expression (the maker's
// library, not in the tree): a layout property, either a plain value or an "@{...}" expression.
// The stand-in has no expression engine: a plain value evaluates to itself, an expression fails.
package com.yandex.div.json.expressions

import com.yandex.div.evaluable.EvaluableException
import unnamed.ExpressionResolver

abstract class Expression<T : Any> {
    /** The value as written in the JSON (the value itself, or the expression's text). */
    abstract val rawValue: Any

    abstract fun evaluate(resolver: ExpressionResolver): T

    class ConstantExpression<T : Any>(val value: T) : Expression<T>() {
        override val rawValue: Any get() = value
        override fun evaluate(resolver: ExpressionResolver): T = value
    }

    class MutableExpression<T : Any>(override val rawValue: String) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T =
            throw EvaluableException("Expression '$rawValue' is not evaluated by this stand-in")
    }
}
