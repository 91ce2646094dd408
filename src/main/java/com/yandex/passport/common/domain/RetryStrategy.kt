package com.yandex.passport.common.domain

/** How a [RetryingUseCase] spaces its attempts: [CONSTANT] waits its retry delay between each. */
enum class RetryStrategy {
    CONSTANT,
}
