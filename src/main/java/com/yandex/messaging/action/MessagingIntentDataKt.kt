/*
 * Builds a messaging action from the intent data's argument bundle and action name.
 */
@file:JvmName("MessagingIntentDataKt")

package com.yandex.messaging.action

fun MessagingIntentData.toMessagingAction(): MessagingAction {
    return MessagingAction.create(this.argsBundle, this.actionString)
}
