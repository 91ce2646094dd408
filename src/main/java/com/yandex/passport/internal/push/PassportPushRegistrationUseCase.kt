/*
 * Runs one push-subscription action on the IO dispatcher, then records the registration version in
 * preference storage. Each PushAction subclass holds one argument and forwards it to one
 * PushSubscriptionManager call. run gets the manager from the lazy provider, lets the action
 * perform, and writes the version only afterward, so an action that throws leaves the stored
 * version unchanged.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage
import unnamed.LazyProvider

internal class PassportPushRegistrationUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    private val pushSubscriptionManagerProvider: LazyProvider<GreatAgainPushSubscriptionManager>,
) : UseCase<PassportPushRegistrationUseCase.PushAction, Unit>(coroutineDispatchers.io) {

    override suspend fun run(parameters: PushAction) {
        // The manager is fetched from the provider on each run, not at construction.
        val pushSubscriptionManager: PushSubscriptionManager = pushSubscriptionManagerProvider.get()
        parameters.perform(pushSubscriptionManager)

        // Remember the library version the subscriptions were last registered with.
        if ("7.46.7" != preferenceStorage.lastPushRegistrationVersion) {
            // Writes only when the stored value differs, so repeated runs skip a redundant write.
            preferenceStorage.lastPushRegistrationVersion = "7.46.7"
        }
    }

    /**
     * Sealed, so the subclasses below are the only actions run can receive.
     */
    sealed class PushAction {
        abstract suspend fun perform(pushSubscriptionManager: PushSubscriptionManager)

        class PlatformSubscription(private val platform: PushPlatform) : PushAction() {
            override suspend fun perform(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.subscribeToPlatform(platform)
            }
        }

        class UidSubscription(private val uid: Uid) : PushAction() {
            override suspend fun perform(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.subscribeUid(uid)
            }
        }

        /**
         * A null uid is passed through to forceUpdate unchanged.
         */
        class ForceUpdate(private val forceUpdateUid: Uid?) : PushAction() {
            override suspend fun perform(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.forceUpdate(forceUpdateUid)
            }
        }
    }
}
