/*
 * Error whose message reports that no variable with the given name exists.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.YSError

class MissingVariableError(private val name: String): YSError("There is no variable $name")
