package com.yandex.passport.internal.usecase

import android.util.Base64
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Reads back a value [ValueEncryptor] wrote: Base64 of the marker, the IV, then the ciphertext with
 * its GCM tag, under the master key. A value without the marker was stored as it is and comes back
 * unchanged, whatever the flags say now.
 */
internal class CommonDecryptUseCase(
    private val masterKeyProvider: MasterKeyProvider,
    private val decryptReporter: ExceptionReporter,
    private val flagRepository: FlagRepository,
) {
    fun decryptValue(value: String?): Result<String?> = runCatching {
        val bytes = value?.let { runCatching { Base64.decode(it, Base64.NO_WRAP) }.getOrNull() }
        if (bytes == null || !bytes.startsWith(MARKER)) {
            value
        } else {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val iv = bytes.copyOfRange(MARKER.size, MARKER.size + IV_SIZE)
            cipher.init(Cipher.DECRYPT_MODE, masterKeyProvider.loadKeyResult().getOrThrow(), GCMParameterSpec(TAG_BITS, iv))
            String(cipher.doFinal(bytes, MARKER.size + IV_SIZE, bytes.size - MARKER.size - IV_SIZE), MasterKeyProvider.charset)
        }
    }.onFailure { throwable ->
        decryptReporter.reportException(throwable)
    }

    private fun ByteArray.startsWith(prefix: ByteArray) = size >= prefix.size && prefix.indices.all { this[it] == prefix[it] }

    private companion object {
        val MARKER = "PASSPORT_ENCRYPTED:".toByteArray(MasterKeyProvider.charset)
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
