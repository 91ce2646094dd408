/*
 * Implements "==" for two Variables of the same type. Boolean, Double and Int compare by value,
 * Version compares component by component through ComparisonOperations, and any other type
 * compares by its string value.
 */
package com.yandex.xplat.xflags

import unnamed.VariableMerger

class EqualOperation : VariableMerger {
    override fun merge(variable1: Variable, variable2: Variable): Variable {
        // Differing types throw instead of giving false, so Int 1 == Double 1.0 is an error.
        if (variable1.type != variable2.type) {
            throw IncompatibleTypesError(variable1.type, variable2.type)
        }
        if (variable1.type == VariableType.Boolean) {
            return Variable.createBoolean(variable1.boolean == variable2.boolean)
        } else if (variable1.type == VariableType.Double) {
            return Variable.createBoolean(variable1.double == variable2.double)
        } else if (variable1.type == VariableType.Int) {
            return Variable.createBoolean(variable1.int == variable2.int)
        } else if (variable1.type == VariableType.Version) {
            return ComparisonOperations.compareVersions(variable1, variable2, ComparisonResult.Eq)
        }
        // Array and Map operands also reach this line, and reading string from them requires the
        // String_ type.
        return Variable.createBoolean(variable1.string == variable2.string)
    }
}
