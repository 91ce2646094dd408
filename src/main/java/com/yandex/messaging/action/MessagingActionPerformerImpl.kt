/*
 * Forwards each action and its source to the navigator; the extras bundle and the skip-onboarding
 * flag are not used.
 */
package com.yandex.messaging.action

import android.os.Bundle
import unnamed.ChatSource
import unnamed.MessengerNavigator

class MessagingActionPerformerImpl(
    private val router: MessengerNavigator
) : MessagingActionPerformer {
    override fun perform(source: ChatSource, action: MessagingAction, extras: Bundle?, skipOnboarding: Boolean) {
        router.performAction(source, action)
    }
}
