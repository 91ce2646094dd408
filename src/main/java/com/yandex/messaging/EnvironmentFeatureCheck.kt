package com.yandex.messaging

/**
 * Whether a feature of the public messenger is offered in an environment: the settings' privacy
 * and group-call items. Like [MessengerEnvironment.hasUserActions], they are left out of the team
 * (organization) installations.
 */
class EnvironmentFeatureCheck {
    fun isEnabledIn(environment: MessengerEnvironment): Boolean = !environment.isTeam
}
