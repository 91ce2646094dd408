/*
 * Failure events for the encrypter group, split into decrypt, encrypt and secrets failures, each a
 * child of encrypter.
 */
package com.yandex.passport.internal.report

internal object EncrypterEvent: ReportEvent(subdomain = "encrypter") {
    object DecryptFailed : ReportEvent(parent = EncrypterEvent, subdomain = "decrypt_failed")
    object SecretsFailed : ReportEvent(parent = EncrypterEvent, subdomain = "secrets_failed")
    object EncryptFailed : ReportEvent(parent = EncrypterEvent, subdomain = "encrypt_failed")
}
