/*
 * Exposes the profile state as a Flow. Disposing the returned Disposable ends the subscription of
 * the given subscription options opener.
 */
package com.yandex.quark.alice.profile

import com.yandex.quark.contracts.AliceProSubscriptionOptionsOpener
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.flow.Flow

/** The user's assistant profile (subscription state). */
interface Profile {
    val state: Flow<ProfileState>

    fun subscribeToAliceProPurchaseOpening(aliceProSubscriptionOptionsOpener: AliceProSubscriptionOptionsOpener): Disposable
}
