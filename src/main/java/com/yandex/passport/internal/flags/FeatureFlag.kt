/*
 * Declares the SDK's flags as shared constants, each a typed flag with a string key and a default:
 * booleans, an int, an enum, and JSON arrays of hosts. FlagGroups lists these same objects by
 * reference for the experiments screen, so a flag added here shows there only if it is also added
 * to a group.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.ui.domik.webam.WebAmRegistrationType

/**
 * The SDK's feature flags. Each is read through [FlagRepository]: a local override wins, then the
 * experiments the backend sent, then the default here.
 */
object FeatureFlag {
    /**
     * The three social providers default to true, while every other boolean flag in this object
     * defaults to false.
     */
    val VKONTAKTE = BooleanFlag("social_vkontakte", true)
    val FACEBOOK = BooleanFlag("social_facebook", true)
    val GOOGLE = BooleanFlag("social_google", true)
    val SUPER_LITE_REGISTRATION_FROM_PHONE = BooleanFlag("super_lite_registration_from_phone", false)

    val ignoreSocialFilter = BooleanFlag("ignore_social_filter", false)
    val skipSocialAccountCheck = BooleanFlag("skip_social_account_check", false)

    /**
     * Passes every WebAmRegistrationType constant as the values the flag can take, with Portal as
     * the default.
     */
    val webAmRegistrationType =
        EnumFlag("webam_registration_type", WebAmRegistrationType.Portal, WebAmRegistrationType.values())
    val useFastAuthUrlAccountUpgrade = BooleanFlag("use_fast_auth_url_account_upgrade", false)
    val useFastAuthUrlPhoneConfirm = BooleanFlag("use_fast_auth_url_phone_confirm", false)
    val useFastAuthUrlAuthQr = BooleanFlag("use_fast_auth_url_auth_qr", false)
    val useFastAuthUrlAuthQrWithoutQrSlider = BooleanFlag("use_fast_auth_url_auth_qr_without_qr_slider", false)
    val useFastAuthUrlWebUrlPush = BooleanFlag("use_fast_auth_url_web_url_push", false)
    val useFastAuthUrlAuthSdk = BooleanFlag("use_fast_auth_url_auth_sdk", false)
    val useFastAuthUrlPayUrl = BooleanFlag("use_fast_auth_url_pay_url", false)
    val qrWithoutQrAutoLogin = BooleanFlag("qr_without_qr_auto_login", false)

    val masterTokenRotation = BooleanFlag("master_token_rotation", false)
    val credentialManagerForAutoLogin = BooleanFlag("credential_manager_for_auto_login", false)
    val savedPushPayload = BooleanFlag("saved_push_payload", false)
    /**
     * The only integer flag here, default 0.
     */
    val silentPushConfig = IntFlag("silent_push_config", 0)
    val EnabledLocal = BooleanFlag("enabled_local", false)
    val DIARY = BooleanFlag("diary", false)
    val encryptValues = BooleanFlag("encrypt_values", false)
    val cachedCipher = BooleanFlag("cached_cipher", false)
    val coroutineQueue = BooleanFlag("coroutine_queue", false)

    /** Hosts to use instead of the environment's own, by kind. */
    object StringArray {
        // Each fallback host list defaults to empty, so there is no substitute host unless the
        // flags supply one.
        val fallbackBackend = JsonArrayFlag("fallback_backend", emptyList())
        val fallbackFrontend = JsonArrayFlag("fallback_frontend", emptyList())
        val fallbackWebAm = JsonArrayFlag("fallback_webam", emptyList())
        val fallbackSocial = JsonArrayFlag("fallback_social", emptyList())
        val fallbackAppLink = JsonArrayFlag("fallback_app_link", emptyList())
    }
}
