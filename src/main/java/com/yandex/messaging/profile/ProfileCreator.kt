/*
 * Creates a profile component asynchronously after choosing its id, which is either the stored
 * default id or a fresh random one. When a new id is made, the current default id is added to the
 * previous ids, and the new id is stored and saved with the current environment. createComponent
 * runs on the UI thread and picks the id, then createComponentAsync cancels any earlier build in
 * the shared creation scope and builds the component on the default dispatcher.
 */
package com.yandex.messaging.profile

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import unnamed.AsyncComponent
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.MessengerEnvironmentHolder
import unnamed.MessengerPreferences
import unnamed.ProfileDirectory
import unnamed.ProfileSaver
import unnamed.ThreadAsserts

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
    /**
     * The SupervisorJob keeps the scope usable after a build fails or is cancelled, so later
     * builds can still start.
     */
    private val creationScope = CoroutineScope(coroutineDispatchers.default.plus(SupervisorJob()))

    private fun createComponentAsync(profileId: String): AsyncComponent<ProfileComponent> {
        // Cancels creation work still running in this scope
        creationScope.coroutineContext.cancelChildren()
        return creationScope.async {
            profileBuilder
                .withId(profileId)
                .withPath(profilePathProvider.getProfileDir(profileId))
                .build().also {
                    profilePathProvider.reportMissingDir(it, profileId)
                    // Remote config initialization runs in a scope from the factory rather than in
                    // creationScope, and the built component is returned without waiting for it.
                    coroutineScopes.scope().launch {
                        it.getRemoteConfig().initialize()
                    }
                }
        }
    }

    private fun regenerateProfileId(): String {
        val currentProfileId = profilePreferences.defaultProfileId
        // With no current default id, the stored previous ids stay as they are; otherwise the
        // current id is added, so previous {a} with current b becomes {a, b}.
        val previousIds = if(currentProfileId == null) {
            null
        } else {
            profilePreferences.previousProfileIds.toMutableSet().also {
                it.add(currentProfileId)
            }
        }
        return profileIdGenerator.generateRandomId().also {
            profilePreferences.defaultProfileId = it
            if (previousIds != null) {
                profilePreferences.previousProfileIds = previousIds
            }
            profileSaver.save(it, messengerEnvironmentHolder.environment)
        }
    }

    internal fun createComponent(creationType: IdCreationType): AsyncComponent<ProfileComponent> {
        ThreadAsserts.assertOnUiThread()
        val profileId = when (creationType) {
            IdCreationType.REGENERATE -> regenerateProfileId()
            // A new id is generated only when no default id is stored yet.
            IdCreationType.USE_DEFAULT_OR_INITIAL -> profilePreferences.defaultProfileId ?: regenerateProfileId()
        }
        return createComponentAsync(profileId)
    }

    internal enum class IdCreationType {
        USE_DEFAULT_OR_INITIAL,
        REGENERATE
    }
    class ProfileIdGenerator {
        internal fun generateRandomId(): String = UUID.randomUUID().toString()
    }

}
