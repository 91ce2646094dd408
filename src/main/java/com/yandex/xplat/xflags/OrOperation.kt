/*
 * Logical OR for two Boolean Variables, done through ComparisonOperations.applyOperation, which
 * rejects any non-Boolean operand.
 */
package com.yandex.xplat.xflags

import unnamed.VariableMerger

class OrOperation: VariableMerger {
    override fun merge(variable1: Variable, variable2: Variable): Variable {
        // Both operands are already evaluated when merge runs, so || here skips only the second
        // boolean read.
        return ComparisonOperations.applyOperation(variable1, variable2) { opt1, opt2 ->
            opt1.boolean || opt2.boolean
        }
    }
}
