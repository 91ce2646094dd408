/*
 * Maps each heading to the FeatureFlag objects listed under it. linkedMapOf keeps insertion order,
 * so iterating gives social, webam, core, hosts in that order, and each list keeps its written
 * order.
 */
package com.yandex.passport.internal.flags

/**
 * The flags the experiments screen lists, under the heading of each group.
 */
object FlagGroups {
    /**
     * encryptValues, cachedCipher and coroutineQueue belong to no group here. A flag placed in two
     * lists would appear under both headings.
     */
    val groups: Map<String, List<Flag<*>>> = linkedMapOf(
        "social" to listOf(
            FeatureFlag.VKONTAKTE,
            FeatureFlag.FACEBOOK,
            FeatureFlag.GOOGLE,
            FeatureFlag.SUPER_LITE_REGISTRATION_FROM_PHONE,
            FeatureFlag.ignoreSocialFilter,
            FeatureFlag.skipSocialAccountCheck,
        ),
        "webam" to listOf(
            FeatureFlag.webAmRegistrationType,
            FeatureFlag.useFastAuthUrlAccountUpgrade,
            FeatureFlag.useFastAuthUrlPhoneConfirm,
            FeatureFlag.useFastAuthUrlAuthQr,
            FeatureFlag.useFastAuthUrlAuthQrWithoutQrSlider,
            FeatureFlag.useFastAuthUrlWebUrlPush,
            FeatureFlag.useFastAuthUrlAuthSdk,
            FeatureFlag.useFastAuthUrlPayUrl,
            FeatureFlag.qrWithoutQrAutoLogin,
        ),
        "core" to listOf(
            FeatureFlag.masterTokenRotation,
            FeatureFlag.credentialManagerForAutoLogin,
            FeatureFlag.savedPushPayload,
            FeatureFlag.silentPushConfig,
            FeatureFlag.EnabledLocal,
            FeatureFlag.DIARY,
        ),
        "hosts" to listOf(
            FeatureFlag.StringArray.fallbackBackend,
            FeatureFlag.StringArray.fallbackFrontend,
            FeatureFlag.StringArray.fallbackWebAm,
            FeatureFlag.StringArray.fallbackSocial,
            FeatureFlag.StringArray.fallbackAppLink,
        ),
    )
}
