package com.yandex.messaging.core.net.entities

/** The request that resolves a disk file's download url. */
class ResolveYaDiskParams
