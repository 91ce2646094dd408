package com.yandex.quark.utils

/** The same disposable, disposed while holding [lock]. */
fun Disposable.guardedBy(lock: Any): Disposable = Disposable {
    synchronized(lock) { this.dispose() }
}
