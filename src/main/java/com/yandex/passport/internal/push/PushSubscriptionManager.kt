package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.Uid

/**
 * The push subscription actions that [PassportPushRegistrationUseCase] runs.
 */
interface PushSubscriptionManager {
    suspend fun subscribeToPlatform(platform: PushPlatform)

    suspend fun subscribeUid(uid: Uid)

    /** Subscribes again every account ([uid] null) or the one account. */
    suspend fun forceUpdate(uid: Uid?)
}
