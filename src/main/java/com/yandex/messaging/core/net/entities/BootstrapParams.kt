package com.yandex.messaging.core.net.entities

/** The bootstrap sync's request: the newest version the client holds. */
class BootstrapParams(@JvmField val maxVersion: Long)
