package com.yandex.messaging.core.net.entities

/** A global search request. */
class SearchParams
