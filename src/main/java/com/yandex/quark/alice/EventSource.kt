package com.yandex.quark.alice

/** Where a voice request was started from (button, spotter, ...). */
interface EventSource
