/*
 * Builds an onboarding component for a fragment and exposes the onboarding controller it provides.
 */
package com.yandex.messaging.ui.onboarding

interface OnboardingComponent {

    val controller: OnboardingController

    interface Builder {
        fun withFragment(fragment: OnboardingFragment): Builder

        fun build(): OnboardingComponent
    }
}
