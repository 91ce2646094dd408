package com.yandex.passport.internal.push

import com.yandex.passport.common.Clock
import com.yandex.passport.internal.flags.FlagRepository

/** Timing of push subscriptions, as the graph builds it for [PushSubscriber]; no file calls a member of it. */
class PushSubscriptionTimeDispatcher(
    private val clock: Clock,
    private val flags: FlagRepository,
)
