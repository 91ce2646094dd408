// Stand-in for Google Play Integrity (com.google.android.play:integrity, not served): a device
// attestation service, so a plain stand-in: no Play Store here, every token request fails.
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task

class IntegrityTokenRequest private constructor(val cloudProjectNumber: Long?, val nonce: String) {
    class Builder {
        private var cloudProjectNumber: Long? = null
        private var nonce: String = ""
        fun setCloudProjectNumber(number: Long) = apply { cloudProjectNumber = number }
        fun setNonce(nonce: String) = apply { this.nonce = nonce }
        fun build() = IntegrityTokenRequest(cloudProjectNumber, nonce)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class IntegrityTokenResponse(private val token: String) {
    fun token(): String = token
}

class IntegrityServiceException(val errorCode: Int, message: String) : Exception(message)

class IntegrityManager internal constructor() {
    /**
     * Every request fails here with error code -1. Google Play's manager asks the Play Store and
     * can return a token.
     */
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
        Task.forException(IntegrityServiceException(-1, "Integrity API is not available"))
}

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context): IntegrityManager = IntegrityManager()
}
