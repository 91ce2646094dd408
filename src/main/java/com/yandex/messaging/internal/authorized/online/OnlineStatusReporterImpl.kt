package com.yandex.messaging.internal.authorized.online

import unnamed.OnlineStatusReporter

/** MessengerModule's reporter while online logging is on (no caller reads a member). */
class OnlineStatusReporterImpl : OnlineStatusReporter
