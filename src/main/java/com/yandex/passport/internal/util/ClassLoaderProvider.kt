package com.yandex.passport.internal.util

/**
 * The SDK's class loader, for bundles that carry its parcelables across processes.
 */
object ClassLoaderProvider {
    fun get(): ClassLoader = ClassLoaderProvider::class.java.classLoader!!
}
