/*
 * Keeps one ProfileComponent current and replaces it when a user signs in anew or the profile is
 * refreshed. Both public methods run on the UI thread and assign a ProfileCreator result to
 * asyncProfile, whose setter does the switching.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.profile.ProfileCreator.IdCreationType
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.AsyncComponent
import unnamed.AuthUid
import unnamed.CoroutineScopeFactory
import unnamed.LogoutManager
import unnamed.MessengerEnvironmentHolder
import unnamed.ThreadAsserts
import unnamed.WorkspaceChangeDetector

class ProfileManager(
    coroutineScopes: CoroutineScopeFactory,
    private val profileHolder: ProfileHolder,
    private val profileCreator: ProfileCreator,
    private val logoutController: LogoutManager,
    private val messengerEnvironmentHolder: MessengerEnvironmentHolder,
    private val workspaceInitializer: WorkspaceChangeDetector,
    private val sdkComponentManager: SdkComponentManager
) {
    private val coroutineScope = coroutineScopes.createScope()
    private var currentProfile: ProfileComponent? = null
    /**
     * Setter order: cancel the pending component, cancel waiting coroutines, publish to
     * ProfileHolder, then on resolution set the SDK environment, log out, reset the old profile
     * and make the new one current.
     */
    private var asyncProfile: AsyncComponent<ProfileComponent>? = null
        set(value) {
            field?.cancel()
            field = value
            // Stops any earlier await, so an older component that resolves late never becomes
            // current.
            coroutineScope.coroutineContext.cancelChildren()
            value ?: return

            profileHolder.set(value)
            coroutineScope.launch {
                val createdProfile = value.await()
                sdkComponentManager.setEnvironment(createdProfile.getEnvironment())
                logoutController.logout(createdProfile)
                clearCurrentProfile()
                currentProfile = createdProfile
            }
        }

    /**
     * Resets the outgoing profile's storage before dropping it.
     */
    private fun clearCurrentProfile() {
        currentProfile?.getPersistentStorage()?.reset()
        currentProfile = null
    }

    fun createNewProfile(authUid: AuthUid?) {
        ThreadAsserts.assertOnUiThread()
        messengerEnvironmentHolder.setAuthUid(authUid)
        asyncProfile = profileCreator.createComponent(IdCreationType.REGENERATE)
        // Launched after the assignment, so that assignment's cancelChildren does not cancel it; a
        // later assignment does.
        coroutineScope.launch {
            (asyncProfile ?: return@launch).await()?.getAuthController()?.setAuthUid(authUid)
        }
    }

    fun refreshProfile() {
        ThreadAsserts.assertOnUiThread()
        // A changed workspace forces a fresh id, otherwise the default or initial one is kept.
        val idCreationType = if (workspaceInitializer.checkWorkspaceChanged()) {
            IdCreationType.REGENERATE
        } else {
            IdCreationType.USE_DEFAULT_OR_INITIAL
        }

        asyncProfile = profileCreator.createComponent(idCreationType)
    }
}
