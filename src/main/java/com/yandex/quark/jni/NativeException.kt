/*
 * Exception carrying a numeric code with its message; only this module can construct it.
 */
package com.yandex.quark.jni

class NativeException internal constructor(val code: Int, override val message: String) : Exception(message)
