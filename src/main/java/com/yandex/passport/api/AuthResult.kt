/*
 * Models the outcome of an authorization as a closed set: success with a URL and a purpose,
 * success with an item and optional params, failure carrying a throwable, or cancellation.
 */
package com.yandex.passport.api

sealed interface AuthResult {

    data class SuccessUrl(val url: String, val purpose: String) : AuthResult

    data class SuccessItem(val item: String, val params: String?) : AuthResult

    /**
     * The authorization failed with an error.
     */
    class Failed(val throwable: Throwable) : AuthResult {
        /**
         * Two Failed values are equal when their throwables are equal, which for a Throwable that
         * does not override equals means the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false

            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "FailedWithException(throwable=$throwable)"
        }
    }

    /**
     * The authorization was cancelled.
     */
    object Cancelled : AuthResult
}
