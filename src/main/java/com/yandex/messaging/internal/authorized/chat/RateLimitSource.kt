package com.yandex.messaging.internal.authorized.chat

import unnamed.Subscription

/**
 * A chat's rate limit as it changes, told to each subscriber (GetRateLimitUseCase). The first
 * commit holds no source of it: nothing implements this.
 */
interface RateLimitSource {
    /** Starts telling [listener]; null when there is nothing to close. */
    fun subscribe(listener: RateLimitListener): Subscription?

    fun interface RateLimitListener {
        fun onRateLimitChanged(rateLimit: Long)
    }
}
