/*
 * Provides a profile with no behaviour: it keeps no state and no subscriptions.
 */
package com.yandex.quark.lite.profile

import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.alice.profile.ProfileState
import com.yandex.quark.contracts.AliceProSubscriptionOptionsOpener
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class ProfileImpl() : Profile {

    private companion object {
        private const val TAG = "ProfileImpl"
    }

    /**
     * Collectors of emptyFlow complete immediately without ever receiving a ProfileState.
     */
    override val state: Flow<ProfileState> = emptyFlow()

    override fun subscribeToAliceProPurchaseOpening(
        aliceProSubscriptionOptionsOpener: AliceProSubscriptionOptionsOpener
    ): Disposable {
        // The opener is not stored, so it is never called.
        return Disposable.Null
    }

}
