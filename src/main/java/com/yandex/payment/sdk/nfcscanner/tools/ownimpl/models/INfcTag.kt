/*
 * Tag contract exposing raw bytes and a constructed flag, plus four tag classes.
 */
package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.models

internal interface INfcTag {
    fun getBytes(): ByteArray
    fun isConstructed(): Boolean
    enum class Class {
        UNIVERSAL,
        APPLICATION,
        CONTEXT_SPECIFIC,
        PRIVATE,
    }
}
