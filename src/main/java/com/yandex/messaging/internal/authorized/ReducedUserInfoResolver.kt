package com.yandex.messaging.internal.authorized

/** Fetches and stores the short info (name, avatar) of a user the cache does not hold yet. */
interface ReducedUserInfoResolver {
    fun resolve(userId: String)
}
