package com.yandex.messaging.internal.authorized.chat.notifications

/** The chat notification the intents are made for (the builder hands it to IntentsFactory). */
interface CacheObserver
