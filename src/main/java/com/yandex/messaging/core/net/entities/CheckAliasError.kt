package com.yandex.messaging.core.net.entities

/** Why a chat alias may not be taken: the backend's error code for it. */
class CheckAliasError(@JvmField val code: Int)
