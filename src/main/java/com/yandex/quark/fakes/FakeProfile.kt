package com.yandex.quark.fakes

import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.alice.profile.ProfileState
import com.yandex.quark.contracts.AliceProSubscriptionOptionsOpener
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow

abstract class FakeProfile : Profile {
    /**
     * flowOf() with no arguments completes at once without emitting, so collectors finish without
     * seeing any state.
     */
    override val state: Flow<ProfileState> = flowOf()

    /**
     * The opener is neither stored nor called, and the returned Disposable does nothing.
     */
    override fun subscribeToAliceProPurchaseOpening(
        aliceProSubscriptionOptionsOpener: AliceProSubscriptionOptionsOpener
    ): Disposable {
        return Disposable {}
    }

    class Base : FakeProfile()
}
