/*
 * A closed set of module failure kinds, each carrying only a message string.
 */
package com.yandex.quark.contracts

sealed class ModuleError(val message: String) {
    class FailedToStart(message: String) : ModuleError(message)
    class FailedToInit(message: String) : ModuleError(message)
    class CapabilityNotInitialized(message: String) : ModuleError(message)
}
