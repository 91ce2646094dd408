/*
 * Feature-flag checks for social login and phone-based super-lite registration, read through
 * FlagRepository.get.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.internal.SocialConfiguration

fun FlagRepository.isSocialEnabled(socialConfiguration: SocialConfiguration): Boolean {
    // Only VKontakte, Facebook and Google are gated by flags; every other provider code counts as
    // enabled.
    return when (socialConfiguration.providerCode) {
        PassportSocialProviderCode.VKONTAKTE -> get(FeatureFlag.VKONTAKTE)
        PassportSocialProviderCode.FACEBOOK -> get(FeatureFlag.FACEBOOK)
        PassportSocialProviderCode.GOOGLE -> get(FeatureFlag.GOOGLE)
        else -> true
    }
}

fun FlagRepository.isSuperLiteRegistrationFromPhoneEnabled(): Boolean {
    return get(FeatureFlag.SUPER_LITE_REGISTRATION_FROM_PHONE)
}
