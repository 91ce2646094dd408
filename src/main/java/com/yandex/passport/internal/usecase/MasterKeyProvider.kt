/*
 * Supplies a 256-bit AES key from the Android Keystore for GCM encryption and decryption without
 * padding, creating it under a fixed alias on first use. getOrLoadKey keeps the key in memory, so
 * the keystore is opened only until one load succeeds. loadKeyResult wraps that call in a Result
 * and hands any failure to the exception reporter.
 */
package com.yandex.passport.internal.usecase

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal class MasterKeyProvider(
    private val encryptReporter: ExceptionReporter,
) {

    companion object {
        val charset = Charsets.UTF_8
    }

    /**
     * Null until the first successful load; a failed load leaves it null, so the next call tries
     * again.
     */
    private var cachedKey: SecretKey? = null

    private val keySpec = KeyGenParameterSpec
        .Builder(
            "_passport_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    private fun generateKey(keyGenParameterSpec: KeyGenParameterSpec) {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore",
        )
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

    private fun loadOrCreateKey(keyGenParameterSpec: KeyGenParameterSpec): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Passing null initialises the Android Keystore, which needs no input stream or password.
        keyStore.load(null)
        return if (keyStore.containsAlias(keyGenParameterSpec.keystoreAlias)) {
            val secretKeyEntry = keyStore.getEntry(
                keyGenParameterSpec.keystoreAlias,
                null,
            ) as KeyStore.SecretKeyEntry
            secretKeyEntry.secretKey
        } else {
            // The generator stores the new key under the spec's alias, so the same getEntry lookup
            // used in the other branch reads it back.
            generateKey(keyGenParameterSpec)
            val secretKeyEntry = keyStore.getEntry(
                keyGenParameterSpec.keystoreAlias,
                null,
            ) as KeyStore.SecretKeyEntry
            secretKeyEntry.secretKey
        }
    }

    private fun getOrLoadKey(): SecretKey {
        cachedKey?.let { return it }
        val key = loadOrCreateKey(keySpec)
        cachedKey = key
        return key
    }

    fun loadKeyResult(): Result<SecretKey> = runCatching { getOrLoadKey() }
        .also { result ->
            result.exceptionOrNull()?.let {
                // Any exception is passed to reportTimeout, whatever its type, and the failed
                // Result is still returned to the caller.
                encryptReporter.reportTimeout(it)
            }
        }
}
