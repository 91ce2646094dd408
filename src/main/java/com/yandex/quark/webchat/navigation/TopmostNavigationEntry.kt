/*
 * Topmost navigation entry, either known with its entry or unknown.
 */
package com.yandex.quark.webchat.navigation

sealed interface TopmostNavigationEntry {
    data class Known(val value: NavigationEntry) : TopmostNavigationEntry
    data object Unknown : TopmostNavigationEntry
}
