package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonQualifier

/** Moshi qualifier: the field holds a JSON value kept as its raw JSON text (CloudMessageHandler's push data). */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonString
