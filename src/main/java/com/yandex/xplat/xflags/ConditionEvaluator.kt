/*
 * Parses each condition with the shared ExpressionParser, evaluates it against the stored
 * parameters, and reads the result as a Boolean.
 */
package com.yandex.xplat.xflags

class ConditionEvaluator(private val parameters: Map<String, Variable>) {
    fun evaluate(condition: String): Boolean {
        return ExpressionParser.instance.parse(condition).evaluate(this.parameters).boolean
    }
}
