package com.yandex.messaging.input

/** The sending settings panel's events (SendingMessagesSettingsController): shown, hidden, its send button tapped. */
enum class CommonFactory { Show, module, Send }
