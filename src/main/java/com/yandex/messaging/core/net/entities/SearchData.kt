package com.yandex.messaging.core.net.entities

/** The answer to a global search request. */
class SearchData
