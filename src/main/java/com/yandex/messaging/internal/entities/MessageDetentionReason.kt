package com.yandex.messaging.internal.entities

/** Why the backend holds a message back (moderation); the reason's number. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class MessageDetentionReason
