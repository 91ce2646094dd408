/*
 * Pairs two activity request kinds with fixed integer codes.
 */
package ru.yandex.taximeter.sms_autofill.enums

enum class ActivityResultCode(val code: Int) {
    CREDENTIAL_HINT_REQUEST(1102),
    SMS_CONSENT_REQUEST(1104);
}
