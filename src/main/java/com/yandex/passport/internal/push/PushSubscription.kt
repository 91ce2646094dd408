package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid

/** An account's subscription to pushes: at most one per [uid]. */
data class PushSubscription(val uid: Uid)
