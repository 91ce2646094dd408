/*
 * Onboarding dependencies extend the profile dependencies and are produced by a builder.
 */
package com.yandex.messaging.ui.onboarding

internal interface OnboardingDependencies : OnboardingProfileDependencies {
    interface Builder {
        fun build(): OnboardingDependencies
    }
}
