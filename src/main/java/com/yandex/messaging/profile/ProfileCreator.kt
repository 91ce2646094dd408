package com.yandex.messaging.profile

import java.util.UUID

import kotlin.collections.w1

import kotlinx.coroutines.a
import kotlinx.coroutines.j

import unnamed.AsyncComponent
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.MessengerEnvironmentHolder
import unnamed.MessengerPreferences
import unnamed.ProfileDirectory
import unnamed.ProfileSaver
import unnamed.ThreadAsserts
import unnamed.b
import unnamed.d

/**
 * Picks or creates the profile id and builds the ProfileComponent for it.
 */
class ProfileCreator internal constructor(
    private val profileIdGenerator: ProfileIdGenerator,
    private val profileBuilder: ProfileComponent.Builder,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScopes: CoroutineScopeFactory,
    private val profileSaver: ProfileSaver,
    private val profilePreferences: MessengerPreferences,
    private val profilePathProvider: ProfileDirectory,
    private val messengerEnvironmentHolder: MessengerEnvironmentHolder
) {
    private val creationScope = a(coroutineDispatchers.dispatcher().B(b()))

    private fun createComponentAsync(profileId: String): AsyncComponent<ProfileComponent> {
        // Cancels creation work still running in this scope
        creationScope.coroutineContext.j()
        return creationScope.b {
            profileBuilder
                .withId(profileId)
                .withPath(profilePathProvider.getProfileDir(profileId))
                .build().also {
                    profilePathProvider.reportMissingDir(it, profileId)
                    coroutineScopes.scope().d {
                        it.remoteConfig.initialize()
                    }
                }
        }
    }

    private fun regenerateProfileId(): String {
        val currentProfileId = profilePreferences.getDefaultProfileId()
        // With no current id, as on first run, previousProfileIds is left unchanged.
        val previousIds = if(currentProfileId == null) {
            null
        } else {
            profilePreferences.previousProfileIds.w1().also {
                it.add(currentProfileId)
            }
        }
        // The new id becomes the default and is saved along with the current messenger
        // environment.
        return profileIdGenerator.generateRandomId().also {
            profilePreferences.setDefaultProfileId(it)
            if (previousIds != null) {
                profilePreferences.previousProfileIds = previousIds
            }
            profileSaver.save(it, messengerEnvironmentHolder.environment)
        }
    }

    internal fun createComponent(creationType: IdCreationType): AsyncComponent<ProfileComponent> {
        // Callers must be on the UI thread.
        ThreadAsserts.assertOnUiThread()
        val profileId = when (creationType) {
            IdCreationType.REGENERATE -> regenerateProfileId()
            // When no default id is stored, a fresh id is generated and persisted instead.
            IdCreationType.USE_DEFAULT_OR_INITIAL -> profilePreferences.getDefaultProfileId() ?: regenerateProfileId()
        }
        return createComponentAsync(profileId)
    }

    internal enum class IdCreationType {
        USE_DEFAULT_OR_INITIAL,
        REGENERATE
    }
    class ProfileIdGenerator {
        /**
         * Random UUID string, 36 characters with hyphens.
         */
        internal fun generateRandomId(): String = UUID.randomUUID().toString()
    }

}
