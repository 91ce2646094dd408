/*
 * Expression leaf that ignores the variable map and returns its stored Version as a Version
 * Variable, passed through FileResult.
 */
package com.yandex.xplat.xflags

import unnamed.Expression
import unnamed.FileResult
import unnamed.Version

class VersionLiteral(private val version: Version): Expression {
    override fun evaluate(values: Map<String, Variable>): Variable {
        return FileResult(Variable.createVersion(this.version), null).getValue()
    }
}
