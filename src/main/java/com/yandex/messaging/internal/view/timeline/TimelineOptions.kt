package com.yandex.messaging.internal.view.timeline

/** The chat screen's timeline options (ChatViewModule gives `TimelineOptions(true, false)`); no caller reads them yet. */
class TimelineOptions(val first: Boolean, val second: Boolean)
