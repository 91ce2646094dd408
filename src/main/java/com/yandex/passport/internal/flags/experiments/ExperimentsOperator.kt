/*
 * Maps comparison symbols to enum constants, each constant carrying its own symbol text.
 */
package com.yandex.passport.internal.flags.experiments

enum class ExperimentsOperator(val operator: String) {
    EQUAL("="),
    LESS_OR_EQUAL("<="),
    MORE_OR_EQUAL(">="),
    NOT_EQUAL("!="),
    ;

    companion object {
        fun fromOperator(operator: String): ExperimentsOperator {
            // Matching is exact, so ">=" gives MORE_OR_EQUAL, while any unlisted text such as "<"
            // or " =" falls back to NOT_EQUAL instead of failing.
            return when (operator) {
                EQUAL.operator -> EQUAL
                LESS_OR_EQUAL.operator -> LESS_OR_EQUAL
                MORE_OR_EQUAL.operator -> MORE_OR_EQUAL
                NOT_EQUAL.operator -> NOT_EQUAL
                else -> NOT_EQUAL
            }
        }
    }
}
