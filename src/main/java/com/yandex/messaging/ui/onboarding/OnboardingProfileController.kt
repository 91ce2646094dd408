package com.yandex.messaging.ui.onboarding

/** The onboarding plugin's rules for the profile: whether the onboarding may or must show. */
interface OnboardingProfileController {
    fun canShow(type: OnboardingShowingType): Boolean

    fun isRequired(type: OnboardingShowingType): Boolean
}
