/*
 * Provides user info for a guid in two forms: a Flow for coroutine callers and a listener
 * Subscription for callers that pass a Consumer. Both go through GetUserInfoWithErrorUseCase,
 * which yields Result values. Each form keeps only successful, non-null results, so consumers
 * never see errors.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import unnamed.CoroutineDispatchers
import androidx.annotation.Keep
import unnamed.Subscription
import com.yandex.quark.utils.Result as Result2
import com.yandex.quark.utils.getOrNull
import unnamed.MessengerUserInfo
import java.util.function.Consumer as ValueConsumer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class GetUserInfoUseCase(
    private val getUserInfoWithErrorUseCase: GetUserInfoWithErrorUseCase,
    private val userScopeBridge: UserComponentBinder,
    private val dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<GetUserInfoUseCase.Params, MessengerUserInfo>(dispatchers.logic()) {
    fun getUserInfo(
        guid: String,
        reducedInfo: Boolean,
    ): Flow<MessengerUserInfo> = execute(Params(guid, reducedInfo))

    /**
     * getOrNull turns an error or a null info into null, and mapNotNull then drops it. A failed
     * lookup therefore emits nothing to the collector.
     */
    override fun createFlow(params: Params): Flow<MessengerUserInfo> {
        return getUserInfoWithErrorUseCase.execute(
            GetUserInfoWithErrorUseCase.Params(
                params.guid,
                params.reducedInfo,
            ),
        ).mapNotNull { it.getOrNull() }
    }

    /**
     * Keep stops code shrinking from removing or renaming this entry point. The Subscription is
     * returned straight from the underlying use case.
     */
    @Keep
    fun observeUserInfo(
        guid: String,
        reducedInfo: Boolean,
        listener: ValueConsumer<MessengerUserInfo>,
    ): Subscription = getUserInfoWithErrorUseCase.subscribe(GetUserInfoWithErrorUseCase.Params(guid, reducedInfo)) { result ->
        notifyListener(listener, result)
    }

    private fun notifyListener(
        listener: ValueConsumer<MessengerUserInfo>,
        result: Result2<MessengerUserInfo?, *>,
    ) {
        // The listener is called only when the result holds a non-null info.
        result.getOrNull()?.let { listener.accept(it) }
    }

    /**
     * As a data class, two Params with the same guid and reducedInfo are equal.
     */
    data class Params(
        val guid: String,
        val reducedInfo: Boolean,
    )
}
