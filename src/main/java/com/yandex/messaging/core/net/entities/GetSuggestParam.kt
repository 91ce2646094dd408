package com.yandex.messaging.core.net.entities

/** A suggest request: the text typed so far. */
class GetSuggestParam(@JvmField var query: String?)
