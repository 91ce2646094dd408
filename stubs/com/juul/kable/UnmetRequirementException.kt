// Stand-in for Kable's unmet-requirement failure (com.juul.kable): the exception and the reason its callers name.
package com.juul.kable

import java.io.IOException

enum class UnmetRequirementReason { BluetoothDisabled }

class UnmetRequirementException(val reason: UnmetRequirementReason, message: String) : IOException(message)
