package com.yandex.quark.utils.jni

/** A handle of a native object shared with the native library. */
@JvmInline
value class NativeSharedPtr(val address: Long)
