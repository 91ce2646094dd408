/*
 * Expression leaf that ignores the variable map and returns its string list as an Array Variable.
 */
package com.yandex.xplat.xflags

import unnamed.Expression
import unnamed.FileResult

class ListLiteral(private val values: MutableList<String>): Expression {
    override fun evaluate(variables: Map<String, Variable>): Variable {
        return FileResult(Variable.createArray(this.values), null).getValue()
    }
}
