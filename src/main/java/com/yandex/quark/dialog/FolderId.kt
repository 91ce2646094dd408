/*
 * Serializable folder identifier as an inline value class, usually held at runtime as its bare
 * String.
 */
package com.yandex.quark.dialog

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class FolderId(val value: String) {
    companion object {
        fun forUnknown(): FolderId {
            return FolderId(value = "")
        }
    }
}
