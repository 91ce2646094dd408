/*
 * Supplies the onboarding controller. The feature creates one from the dependency builder, and
 * when it yields null, a controller with no brick is returned instead.
 */
package com.yandex.messaging.ui.onboarding

import com.yandex.bricks.Brick
import unnamed.Features

interface OnboardingController {
    val brick: Brick?

    object DepsModule {
        internal fun provideController(deps: OnboardingDependencies.Builder): OnboardingController {
            return Features.Onboarding.create(deps::build) ?: NullController()
        }
    }

    class NullController : OnboardingController {
        override val brick: Brick? = null
    }
}
