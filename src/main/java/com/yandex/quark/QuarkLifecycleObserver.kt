package com.yandex.quark

/** Hears when a Quark instance starts and stops. */
interface QuarkLifecycleObserver {
    fun onStart()
    fun onStop()
}
