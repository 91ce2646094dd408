/*
 * Encrypts strings with AES-GCM under a key from MasterKeyProvider when the encryptValues flag is
 * on. The output is Base64 of a fixed text prefix, the IV and the ciphertext. The cachedCipher
 * flag chooses between a Cipher reused per thread and a new one per call. Any failure is reported
 * to ExceptionReporter and returned as a failed Result.
 */
package com.yandex.passport.internal.usecase

import android.util.Base64
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKey

internal class ValueEncryptor constructor(
    private val getSecretsUseCase: MasterKeyProvider,
    private val flagRepository: FlagRepository,
    private val encryptReporter: ExceptionReporter,
) {
    /**
     * Holds one Cipher per thread, created on the first get in that thread.
     */
    private val cipherHolder = ThreadLocal.withInitial { createCipher() }

    private fun createCipher(): Cipher {
        return Cipher.getInstance("AES/GCM/NoPadding")
    }

    private fun encrypt(plainText: ByteArray, secretKey: SecretKey): ByteArray {
        val cipher = createCipher()
        // No IV is passed, so in encrypt mode the GCM cipher generates a fresh one, which is read
        // back through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // For GCM, doFinal appends the authentication tag to the ciphertext.
        val cipheredText = cipher.doFinal(plainText)

        val byteStream = ByteArrayOutputStream()
        byteStream.write("PASSPORT_ENCRYPTED:".toByteArray(MasterKeyProvider.charset))
        byteStream.write(cipher.iv)
        byteStream.write(cipheredText)

        return byteStream.toByteArray()
    }

    private fun encryptCached(plainText: ByteArray, secretKey: SecretKey): ByteArray {
        val cipher = cipherHolder.get() ?: createCipher()
        // init and doFinal both change the cipher's state, so they run together under one lock.
        return synchronized(cipher) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val cipheredText = cipher.doFinal(plainText)

            val byteStream = ByteArrayOutputStream()
            byteStream.write("PASSPORT_ENCRYPTED:".toByteArray(MasterKeyProvider.charset))
            byteStream.write(cipher.iv)
            byteStream.write(cipheredText)

            byteStream.toByteArray()
        }
    }

    private fun ByteArray.toBase64() = Base64.encodeToString(this, Base64.NO_WRAP)

    /**
     * Шифрует значение, если шифрование включено флагом; иначе возвращает его без изменений.
     */
    fun encryptValue(value: String?) = runCatching {
        if (flagRepository.get(FeatureFlag.encryptValues)) {
            // A null value gives success(null) without loading the key.
            value?.let { plainValue ->
                val encoded = plainValue.toByteArray(MasterKeyProvider.charset)
                val key = getSecretsUseCase.loadKeyResult().getOrThrow()
                val encrypted = if (flagRepository.get(FeatureFlag.cachedCipher)) {
                    encryptCached(encoded, key)
                } else {
                    encrypt(encoded, key)
                }
                encrypted.toBase64()
            }
        } else {
            value
        }
    }.onFailure { throwable ->
        encryptReporter.reportCrash(throwable)
    }

    companion object
}
