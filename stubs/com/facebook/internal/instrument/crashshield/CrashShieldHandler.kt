// Stand-in for com.facebook.internal.instrument.crashshield.CrashShieldHandler (Facebook Android SDK,
// not served): once code guarded by an object has thrown, that object counts as crashing and its
// guarded calls are skipped for the rest of the process.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = o in crashingObjects

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        crashingObjects.add(o)
    }
}
