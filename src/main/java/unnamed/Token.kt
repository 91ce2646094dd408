/*
 * Defines a sealed hierarchy of expression tokens: functions with a comma separator, operands
 * (variables and string, number and boolean literals), and operators grouped into unary, binary
 * and several binary subgroups. Each symbol object overrides toString to return its source symbol,
 * so a token sequence can be printed back as text. The sealed interfaces let a when over a group,
 * such as AdditiveOperator, be checked for exhaustiveness by the compiler.
 */
package unnamed

sealed interface Token {

    data class Function(val name: String) : Token {
        /**
         * CommaToken is nested in Function but implements Token directly, so it is not itself a
         * Function.
         */
        object CommaToken : Token { override fun toString() = "," }
    }

    // Operand
    sealed interface Operand : Token {
        /**
         * Inline value classes compare by their wrapped value, so two Variables with the same name
         * are equal.
         */
        @JvmInline
        value class Variable(val name: String) : Operand

        sealed interface Literal : Operand {
            @JvmInline
            value class Str(val value: String) : Literal

            /**
             * Num keeps any Number as given, and equality follows that Number's own equals, so
             * Num(1) and Num(1.0) are not equal.
             */
            @JvmInline
            value class Num(val value: Number) : Literal

            @JvmInline
            value class Bool(val value: Boolean) : Literal
        }
    }

    // Operator
    sealed interface Operator : Token {
        object ColonOperator : Operator { override fun toString() = ":" }
        object QuestionOperator : Operator { override fun toString() = "?" }
        object DotOperator : Operator { override fun toString() = "." }
        object NotColonOperator : Operator { override fun toString() = "!:" }

        /**
         * The symbols "-" and "+" exist both here and as binary SubtractOperator and AddOperator,
         * so the text alone does not tell them apart.
         */
        sealed interface UnaryOperator : Operator {
            object NotOperator : UnaryOperator { override fun toString() = "!" }
            object NegateOperator : UnaryOperator { override fun toString() = "-" }
            object UnaryPlusOperator : UnaryOperator { override fun toString() = "+" }
        }

        /**
         * Does not override toString, so it prints the default object text rather than a symbol.
         */
        object WhitespaceOperator : Operator

        sealed interface BinaryOperator : Operator {
            /**
             * XorOperator sits outside every binary subgroup, so a match over the subgroups alone
             * does not cover it.
             */
            object XorOperator : BinaryOperator { override fun toString() = "^" }

            sealed interface LogicalOperator : BinaryOperator {
                object AndOperator : LogicalOperator { override fun toString() = "&&" }
                object OrOperator : LogicalOperator { override fun toString() = "||" }
            }

            sealed interface AdditiveOperator : BinaryOperator {
                object AddOperator : AdditiveOperator { override fun toString() = "+" }
                object SubtractOperator : AdditiveOperator { override fun toString() = "-" }
            }

            sealed interface MultiplicativeOperator : BinaryOperator {
                object MultiplyOperator : MultiplicativeOperator { override fun toString() = "*" }
                object DivideOperator : MultiplicativeOperator { override fun toString() = "/" }
                object ModuloOperator : MultiplicativeOperator { override fun toString() = "%" }
            }

            sealed interface EqualityOperator : BinaryOperator {
                object EqualOperator : EqualityOperator { override fun toString() = "==" }
                object NotEqualOperator : EqualityOperator { override fun toString() = "!=" }
            }

            sealed interface ComparisonOperator : BinaryOperator {
                object GreaterThan : ComparisonOperator { override fun toString() = ">" }
                object GreaterOrEqualOperator : ComparisonOperator { override fun toString() = ">=" }
                object LessThan : ComparisonOperator { override fun toString() = "<" }
                object LessOrEqualOperator : ComparisonOperator { override fun toString() = "<=" }
            }
        }
    }
}
