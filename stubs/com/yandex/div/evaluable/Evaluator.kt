// Stand-in for the div layout library's com.yandex.div.evaluable.Evaluator (the maker's library, not
// in the tree): only its arithmetic on two operands, which the sum/sub/mul built-ins fold their
// arguments with. Integers (Long) stay integers, numbers (Double) stay numbers; mixed operands fail.
package com.yandex.div.evaluable

import unnamed.Token

class Evaluator {
    companion object {
        fun evalAdditive(
            operator: Token.Operator.BinaryOperator.AdditiveOperator,
            left: Any?,
            right: Any?
        ): Any = when {
            left is Long && right is Long -> try {
                when (operator) {
                    Token.Operator.BinaryOperator.AdditiveOperator.AddOperator -> Math.addExact(left, right)
                    Token.Operator.BinaryOperator.AdditiveOperator.SubtractOperator -> Math.subtractExact(left, right)
                }
            } catch (e: ArithmeticException) {
                throw EvaluableException("Integer overflow.", e)
            }
            left is Double && right is Double -> when (operator) {
                Token.Operator.BinaryOperator.AdditiveOperator.AddOperator -> left + right
                Token.Operator.BinaryOperator.AdditiveOperator.SubtractOperator -> left - right
            }
            else -> mismatch(operator, left, right)
        }

        fun evalMultiplicative(
            operator: Token.Operator.BinaryOperator.MultiplicativeOperator,
            left: Any?,
            right: Any?
        ): Any = when {
            left is Long && right is Long -> try {
                when (operator) {
                    Token.Operator.BinaryOperator.MultiplicativeOperator.MultiplyOperator -> Math.multiplyExact(left, right)
                    Token.Operator.BinaryOperator.MultiplicativeOperator.DivideOperator ->
                        if (right == 0L) throw EvaluableException("Division by zero is not supported.") else left / right
                    Token.Operator.BinaryOperator.MultiplicativeOperator.ModuloOperator ->
                        if (right == 0L) throw EvaluableException("Division by zero is not supported.") else left % right
                }
            } catch (e: ArithmeticException) {
                throw EvaluableException("Integer overflow.", e)
            }
            left is Double && right is Double -> when (operator) {
                Token.Operator.BinaryOperator.MultiplicativeOperator.MultiplyOperator -> left * right
                Token.Operator.BinaryOperator.MultiplicativeOperator.DivideOperator ->
                    if (right == 0.0) throw EvaluableException("Division by zero is not supported.") else left / right
                Token.Operator.BinaryOperator.MultiplicativeOperator.ModuloOperator ->
                    if (right == 0.0) throw EvaluableException("Division by zero is not supported.") else left % right
            }
            else -> mismatch(operator, left, right)
        }

        private fun mismatch(operator: Any, left: Any?, right: Any?): Nothing =
            throw EvaluableException("Operator '$operator' cannot be applied to $left and $right.")
    }
}
