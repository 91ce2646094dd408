package com.yandex.messaging

/**
 * Which organization the user starts in (SdkModule picks it from the experiment): the first one
 * available to the user, or organization 0 (the personal one).
 */
enum class InitialOrganizationStrategy {
    FirstAvailable,
    Zero,
}
