/*
 * Sealed choice between headless and headful modes, each a singleton object.
 */
package com.yandex.quark.webchat.header

sealed interface HeaderMode {
    data object Headless : HeaderMode

    data object Headful : HeaderMode
}
