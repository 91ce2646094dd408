package com.yandex.quark.annotations

/** Marks SDK members meant for the SDK's own modules, not for its clients. */
@Retention(AnnotationRetention.BINARY)
annotation class InternalApi
