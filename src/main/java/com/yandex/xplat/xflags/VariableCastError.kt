/*
 * Error for reading a Variable as the wrong type. Its message quotes the variable's describe text
 * and the expected type name.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.YSError

class VariableCastError(private val variable: Variable, expectedType: VariableType) : YSError("Failed to cast variable: \"${variable.describe()}\" to type: \"$expectedType\"")
