package com.yandex.passport.sloth.ui.dependencies

import com.yandex.passport.common.Subscription

/** A host's action run while the page's screen is shown; closing the subscription ends it. */
interface DummyActionProvider {
    fun createSubscription(): Subscription
}
