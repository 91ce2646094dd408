package com.yandex.messaging.core.net.entities

/** The answer of a call whose success carries no data. */
class EmptyResponse
