/*
 * Answers onboarding questions through a profile controller that the plugins controller creates
 * lazily from the dependency builder. A null controller makes every answer false. Showing also
 * needs the experiment flag, while the required check ignores it.
 */
package com.yandex.messaging.ui.onboarding

import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.Features
import unnamed.PluginsController

class MessagingOnboardingStatusProvider internal constructor(
    private val pluginsController: PluginsController,
    private val deps: OnboardingProfileDependencies.Builder,
    private val experimentConfig: ExperimentConfig,
) {
    /**
     * Created once, on first access. A null result is cached too, so creation is not retried.
     */
    private val onboardingProfileController by lazy {
        pluginsController.create(Features.OnboardingProfile, deps::build)
    }

    fun hasOnboardingProfile() = onboardingProfileController != null

    fun canShowOnboarding(
        requiredOnboardingType: OnboardingShowingType = OnboardingShowingType.AppStart
    ): Boolean {
        return onboardingProfileController?.canShow(
            requiredOnboardingType,
        ) == true && ExperimentFlags.isOnboardingEnabled(experimentConfig)
    }

    fun isOnboardingRequired(
        requiredOnboardingType: OnboardingShowingType = OnboardingShowingType.AppStart
    ): Boolean {
        return onboardingProfileController?.isRequired(
            requiredOnboardingType,
        ) == true
    }
}
