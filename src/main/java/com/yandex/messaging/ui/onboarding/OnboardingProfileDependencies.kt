/*
 * Dependencies for the onboarding profile, obtained through a nested builder.
 */
package com.yandex.messaging.ui.onboarding

internal interface OnboardingProfileDependencies {
    interface Builder {
        fun build(): OnboardingProfileDependencies
    }
}
