/*
 * Base loads a native library by its name through System.loadLibrary each time load is called.
 */
package com.yandex.quark.setup

/** Контракт для загрузки нативной библиотеки */
interface NativeLibrary {
    fun load()

    class Base(private val libraryName: String) : NativeLibrary {
        override fun load() {
            System.loadLibrary(libraryName)
        }
    }
}
