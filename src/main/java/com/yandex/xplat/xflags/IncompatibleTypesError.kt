/*
 * Two variable errors: one names a pair of clashing types, the other describes a badly formatted
 * variable.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.YSError

class IncompatibleTypesError(type1: VariableType, type2: VariableType) :
    YSError("Incompatible types: \"$type1\" and \"$type2\"")

class IncorrectFormatError(variable: Variable) : YSError("Incorrect format of variable: ${variable.describe()}")
