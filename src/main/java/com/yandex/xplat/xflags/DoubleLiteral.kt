/*
 * Expression leaf that ignores the variable map and returns its constant as a Double Variable,
 * passed through FileResult.
 */
package com.yandex.xplat.xflags

import unnamed.Expression
import unnamed.FileResult

class DoubleLiteral(private val value: Double): Expression {
    override fun evaluate(values: Map<String, Variable>): Variable {
        return FileResult(Variable.createDouble(this.value), null).getValue()
    }
}
