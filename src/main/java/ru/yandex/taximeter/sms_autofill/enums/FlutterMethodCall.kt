/*
 * Ties five call kinds to fixed method name strings, read through methodName.
 */
package ru.yandex.taximeter.sms_autofill.enums

enum class FlutterMethodCall(val methodName: String) {
    REQUEST_PHONE_HINT("requestPhoneHint"),
    LISTEN_FOR_CODE("listenForCode"),
    LISTEN_FOR_CODE_CONSENT("listenForCodeConsent"),
    UNREGISTER_LISTENER("unregisterListener"),
    GET_APP_SIGNATURE("getAppSignature")
}
