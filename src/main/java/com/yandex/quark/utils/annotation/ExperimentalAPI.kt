package com.yandex.quark.utils.annotation

/** Marks SDK members whose contract may still change. */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAPI
