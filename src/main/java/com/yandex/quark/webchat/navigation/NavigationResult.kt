/*
 * Outcome of a navigation request: pending, or one of two fixed errors, each with a readable
 * message.
 */
package com.yandex.quark.webchat.navigation

sealed interface NavigationResult {
    data object Pending : NavigationResult

    sealed class Error(val message: String) : NavigationResult {
        data object NavigationCommandCreationFailed :
            Error("Failed to create navigation command")

        data object NavigationStateUnknown :
            Error("Navigation state unknown")
    }
}
