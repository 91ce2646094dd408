package com.yandex.messaging.ui.onboarding

/** When the onboarding is asked for: at the app's start, or when the user switches organization. */
enum class OnboardingShowingType {
    AppStart,
    OrganizationSwitch,
}
