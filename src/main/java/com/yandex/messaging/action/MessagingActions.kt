package com.yandex.messaging.action

import unnamed.Keep2

@Keep2
object MessagingActions
{
}
