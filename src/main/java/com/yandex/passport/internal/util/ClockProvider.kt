package com.yandex.passport.internal.util

/** What the graph hands [com.yandex.passport.internal.push.PushSubscriber] as its clock; no file calls a member of it. */
class ClockProvider
