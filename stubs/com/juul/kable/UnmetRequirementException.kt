// Stand-in for Kable's (com.juul.kable, see Kable.kt) exception for a radio requirement the device does not meet, and its reasons.
package com.juul.kable

enum class UnmetRequirementReason { BluetoothDisabled, LocationServicesDisabled }

class UnmetRequirementException(val reason: UnmetRequirementReason, message: String) : IllegalStateException(message)
