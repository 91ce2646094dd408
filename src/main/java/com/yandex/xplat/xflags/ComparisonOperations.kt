/*
 * Compares typed Variables and wraps each outcome in a Boolean Variable. The three public entry
 * points delegate to private helpers for version comparison, comparison dispatched on type
 * (Double, Int or Version), and combining two Boolean operands. Each comparison first computes a
 * ComparisonResult (Less, Eq, Greater or an incorrect-argument marker), then tests it against the
 * result the caller asked for. Callers therefore pick an operator by passing the expected
 * ComparisonResult. Mismatched or unsupported types raise IncompatibleTypesError, and a version
 * component that is not a number raises IncorrectFormatError.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.split
import com.yandex.xplat.common.stringToInt

import unnamed.Version

object ComparisonOperations {
    fun compareVersions(variable1: Variable, variable2: Variable, comparisonResult: ComparisonResult): Variable {
        return this.compareVersionVariables(variable1, variable2, comparisonResult)
    }

    fun compareByType(variable1: Variable, variable2: Variable, comparisonResult: ComparisonResult): Variable {
        return this.compareVariablesByType(variable1, variable2, comparisonResult)
    }

    fun applyOperation(variable1: Variable, variable2: Variable, operation: (Variable, Variable) -> Boolean): Variable {
        return this.applyBooleanOperation(variable1, variable2, operation)
    }

    private fun compareVersionVariables(variable1: Variable, variable2: Variable, comparisonResult: ComparisonResult): Variable {
        val resultForVersions = this.compareVersionStrings(variable1.version, variable2.version)
        // Either incorrect-argument marker aborts with IncorrectFormatError naming the variable at
        // fault. Less, Eq and Greater fall through.
        when (resultForVersions) {
            ComparisonResult.IncorrectFirstArg,
            ComparisonResult.IncorrectSecondArg -> throw IncorrectFormatError(if (resultForVersions != ComparisonResult.IncorrectFirstArg) variable2 else variable1)
            else -> {
            }
        }
        // The result is true only on an exact match. For example, "1.2" against "1.10" computes
        // Less, so a request for Less gives true and a request for Eq gives false.
        return Variable.createBoolean(resultForVersions == comparisonResult)
    }

    private fun compareVariablesByType(variable1: Variable, variable2: Variable, comparisonResult: ComparisonResult): Variable {
        // Both operands must share a type, so Int 3 against Double 3.0 is rejected rather than
        // converted.
        if (variable1.type != variable2.type) {
            throw IncompatibleTypesError(variable1.type, variable2.type)
        }
        if (variable1.type == VariableType.Double) {
            return Variable.createBoolean(this.compareDoubles(variable1.double, variable2.double) == comparisonResult)
        } else if (variable1.type == VariableType.Int) {
            return Variable.createBoolean(this.compareInts(variable1.int, variable2.int) == comparisonResult)
        } else if (variable1.type == VariableType.Version) {
            return this.compareVersionVariables(variable1, variable2, comparisonResult)
        }
        // Boolean, String, Array and Map operands end up here and are rejected, because this
        // helper orders only Double, Int and Version.
        throw IncompatibleTypesError(variable1.type, variable2.type)
    }

    private fun applyBooleanOperation(variable1: Variable, variable2: Variable, operation: (Variable, Variable) -> Boolean): Variable {
        // The operation runs only after both tags are Boolean, so its reads of Variable.boolean
        // match the operand type.
        if (variable1.type == VariableType.Boolean && variable2.type == VariableType.Boolean) {
            return Variable.createBoolean(operation(variable1, variable2))
        }
        // The first non-Boolean operand's type is reported as the actual type, with Boolean as the
        // expected one.
        throw IncompatibleTypesError(if (variable1.type == VariableType.Boolean) variable2.type else variable1.type, VariableType.Boolean)
    }

    /**
     * Uses plain == and <, so a NaN operand is neither equal nor less and falls through to
     * Greater.
     */
    private fun compareDoubles(number1: kotlin.Double, number2: kotlin.Double): ComparisonResult {
        if (number1 == number2) {
            return ComparisonResult.Eq
        }
        return if (number1 < number2) ComparisonResult.Less else ComparisonResult.Greater
    }

    private fun compareInts(number1: Int, number2: Int): ComparisonResult {
        if (number1 == number2) {
            return ComparisonResult.Eq
        }
        return if (number1 < number2) ComparisonResult.Less else ComparisonResult.Greater
    }

    private fun compareVersionStrings(version1: Version, version2: Version): ComparisonResult {
        // Identical strings return Eq without being parsed, so even a non-numeric version equals
        // itself.
        if (version1.value == version2.value) {
            return ComparisonResult.Eq;
        }
        // Splits on dots, so "3.10.2" becomes ["3", "10", "2"]. The padding below extends these
        // lists in place.
        val version1Components = split(version1.value, ".")
        val version2Components = split(version2.value, ".")

        // Pad the shorter version with zero components
        while (version1Components.size < version2Components.size) {
            version1Components.add("0")
        }
        while (version2Components.size < version1Components.size) {
            version2Components.add("0")
        }

        // Compares components numerically from left to right, and the first difference decides. So
        // "1.10" is Greater than "1.9", because 10 > 9.
        for (i in version1Components.indices) {
            val component1 = stringToInt(version1Components[i])
            val component2 = stringToInt(version2Components[i])

            // A component is checked only when the walk reaches it. An earlier difference returns
            // first, so "2.x" against "1.y" gives Greater without flagging either bad part.
            if (component1 == null || component2 == null) {
                // When both components fail to parse, the first argument is the one reported.
                return if (component1 == null) ComparisonResult.IncorrectFirstArg else ComparisonResult.IncorrectSecondArg
            }

            if (component1 > component2) {
                return ComparisonResult.Greater
            } else if (component1 < component2) {
                return ComparisonResult.Less
            }
        }
        return ComparisonResult.Eq
    }
}
