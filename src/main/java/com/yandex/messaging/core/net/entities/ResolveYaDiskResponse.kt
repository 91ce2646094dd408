package com.yandex.messaging.core.net.entities

/** The answer to ResolveYaDiskParams. */
class ResolveYaDiskResponse
