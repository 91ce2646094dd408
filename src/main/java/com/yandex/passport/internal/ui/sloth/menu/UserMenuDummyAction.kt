/*
 * Supplies a DummyActionProvider whose every subscription wraps an empty lambda, so it has no
 * effect.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.Subscription
import com.yandex.passport.sloth.ui.dependencies.DummyActionProvider

class UserMenuDummyAction : DummyActionProvider {

    override fun createSubscription(): Subscription {
        return Subscription { }
    }
}
