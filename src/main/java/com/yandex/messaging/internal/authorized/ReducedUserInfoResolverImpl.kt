package com.yandex.messaging.internal.authorized

/** Fetches and stores a user the storage does not hold yet, through the user data loader. */
class ReducedUserInfoResolverImpl(private val userDataLoader: UserDataLoader) : ReducedUserInfoResolver {
    override fun resolve(userId: String) {
        userDataLoader.loadIfNeeded(userId)
    }
}
