package com.yandex.messaging.core.net.entities

/** The user's settings buckets (folders, custom statuses...) as the server holds them, with their versions. */
class BucketsData
