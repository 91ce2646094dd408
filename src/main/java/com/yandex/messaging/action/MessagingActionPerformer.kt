package com.yandex.messaging.action

import android.os.Bundle
import unnamed.ChatSource

/** Carries out an action the messenger activity's intent resolved to, with the intent's extras. */
interface MessagingActionPerformer {
    fun perform(source: ChatSource, action: MessagingAction, extras: Bundle?, skipOnboarding: Boolean)
}
