package com.yandex.messaging.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import unnamed.AsyncComponent
import unnamed.CoroutineScopeFactory
import unnamed.ProfileProvider

/**
 * The current profile: ProfileManager sets each profile as soon as its creation starts; readers get
 * it once it is built, and each newer profile replaces the older one.
 */
class ProfileHolder(coroutineScopes: CoroutineScopeFactory) : ProfileProvider {

    private val scope: CoroutineScope = coroutineScopes.createScope(true)
    private val current = MutableStateFlow<AsyncComponent<ProfileComponent>?>(null)

    fun set(profile: AsyncComponent<ProfileComponent>) {
        current.value = profile
    }

    /** Every profile once built, the latest first; a profile replaced while building is skipped. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun profileFlow(): Flow<ProfileComponent> = current.filterNotNull().mapLatest { it.await() }

    override fun getProfileFlow(): Flow<ProfileComponent> = profileFlow()

    suspend fun awaitProfile(): ProfileComponent = profileFlow().first()

    /** Runs [block] on the main thread with the current profile, once it is built. */
    fun withProfile(block: (ProfileComponent) -> Unit) {
        scope.launch { block(awaitProfile()) }
    }

    operator fun invoke(block: (ProfileComponent) -> Unit) = withProfile(block)
}
