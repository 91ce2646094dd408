/*
 * Holds a directive payload either as JSON text or as raw bytes.
 */
package com.yandex.quark.capability

sealed interface DirectivePayload {
    data class Json(val data: String) : DirectivePayload
    data class Binary(val data: ByteArray) : DirectivePayload {
        /**
         * Compares the bytes by content, since generated array equality would compare references;
         * hashCode matches this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Binary
            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int = data.contentHashCode()
    }
}
