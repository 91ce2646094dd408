package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The messenger's coroutine dispatchers: main (UI), logic (the messenger's own looper thread, where
 * its state lives), storage (one thread for the database), io, default.
 */
@Singleton
open class CoroutineDispatchers @Inject constructor() {
    private val logicThread: HandlerThread by lazy { HandlerThread("messenger-logic").apply { start() } }
    private val storageThread: HandlerThread by lazy { HandlerThread("messenger-storage").apply { start() } }

    val logicLooper: Looper get() = logicThread.looper
    val logicHandler: Handler by lazy { Handler(logicLooper) }

    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val logic: CoroutineDispatcher by lazy { logicHandler.asCoroutineDispatcher("messenger-logic") }
    val storage: CoroutineDispatcher by lazy { Handler(storageThread.looper).asCoroutineDispatcher("messenger-storage") }
    val background: CoroutineDispatcher get() = io
    val computation: CoroutineDispatcher get() = default
    val ioDispatcher: CoroutineDispatcher get() = io
    val backgroundDispatcher: CoroutineDispatcher get() = io

    fun main(): CoroutineDispatcher = main
    fun mainDispatcher(): CoroutineDispatcher = main
    fun io(): CoroutineDispatcher = io
    fun ioDispatcher(): CoroutineDispatcher = io
    fun default(): CoroutineDispatcher = default
    fun defaultDispatcher(): CoroutineDispatcher = default
    fun computation(): CoroutineDispatcher = default
    fun logic(): CoroutineDispatcher = logic
    fun background(): CoroutineDispatcher = io
    fun backgroundDispatcher(): CoroutineDispatcher = io
    fun worker(): CoroutineDispatcher = io
    fun storage(): CoroutineDispatcher = storage

    /** Marks a trace point named by [name] in the system trace. */
    fun traceSection(name: () -> String) {
        android.os.Trace.beginSection(name())
        android.os.Trace.endSection()
    }
    fun storageDispatcher(): CoroutineDispatcher = storage
    fun useCaseDispatcher(): CoroutineDispatcher = logic
    fun flowDispatcher(): CoroutineDispatcher = logic
    fun upstreamDispatcher(): CoroutineDispatcher = io
    fun getDispatcher(): CoroutineDispatcher = logic

    private val scopeJob = SupervisorJob()

    /** A scope on the logic thread that [cancelAll] ends (on logout). */
    fun scope(): CoroutineScope = CoroutineScope(scopeJob + logic)
    fun createScope(): CoroutineScope = scope()
    fun mainScope(): CoroutineScope = MainScope()
    fun activityScope(activity: Activity): CoroutineScope {
        val job = SupervisorJob(scopeJob)
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                job.cancel()
                a.application.unregisterActivityLifecycleCallbacks(this)
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        })
        return CoroutineScope(job + main)
    }
    fun cancelAll() = scopeJob.cancelChildren()

    /** The caller must run on the logic thread. */
    fun checkThread() = Assertions.assertOnLooper(logicLooper, Looper.myLooper())
    fun checkCurrent() = checkThread()
    fun checkCollectorThread() = checkThread()
    fun assertThread() = checkThread()
    fun assertMainThread() = Assertions.assertOnUiThread()
    fun assertLogicThread() = checkThread()
    fun checkCurrentThread() = checkThread()

    /** The caller must not run on the main thread (io work). */
    fun assertIoThread() = Assertions.assertFalse("Io work on the main thread", Looper.myLooper() == Looper.getMainLooper())
}

/** The same dispatchers under the other name some files use. */
typealias MessagingDispatchers = CoroutineDispatchers
