/*
 * Error whose message quotes an operation name that matched no known operation.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.YSError

class UnknownOperationError(private val operation: String) : YSError("Unknown operation \'$operation\'")
