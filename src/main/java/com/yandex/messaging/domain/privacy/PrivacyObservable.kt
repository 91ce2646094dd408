/*
 * Delivers the cached privacy bucket to listeners across two threads. Subscriptions are created
 * and closed on the UI thread, registered and refreshed on the logic looper, and their results are
 * posted back to the main looper. deliverAll rereads the cache for every subscription, and failAll
 * reports a failure to each one.
 */
package com.yandex.messaging.domain.privacy

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.Assertions.assertEquals
import unnamed.CallbackList
import unnamed.Disposable
import unnamed.ThreadAsserts.assertOnUiThread

class PrivacyObservable(
    logicLooper: Looper,
    private val cacheStorage: CacheStorage
) {

    private var logicHandler = Handler(logicLooper)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Touched only on the logic looper: add and remove run in posted tasks, and deliverAll and
     * failAll assert that looper before iterating.
     */
    private val listeners = CallbackList<PrivacyObservable.Subscription>()

    fun subscribe(listener: PrivacyListener): Disposable {
        assertOnUiThread()
        return Subscription(listener)
    }

    fun failAll() {
        assertEquals(logicHandler.looper, Looper.myLooper())
        for (i in listeners) {
            i.fail()
        }
    }

    /**
     * Each subscription reads the cache on its own, so listeners get whatever the cache holds at
     * that moment.
     */
    fun deliverAll() {
        assertEquals(logicHandler.looper, Looper.myLooper())
        for (i in listeners) {
            i.deliver()
        }
    }

    // Registered on the logic thread; reports to its listener on the main thread.
    private inner class Subscription(private var listener: PrivacyListener?) : Disposable {

        /**
         * Registering and first delivery share one logic task, so a new subscriber gets the
         * current cached bucket without waiting for deliverAll.
         */
        init {
            assertOnUiThread()
            logicHandler.post {
                listeners.add(this)
                deliver()
            }
        }

        override fun close() {
            assertOnUiThread()
            // Clearing the listener right away on the UI thread turns any deliveries already
            // posted to the main handler into no-ops, since removal from listeners happens later
            // on the logic thread.
            listener = null
            logicHandler.post {
                listeners.remove(this)
            }
        }

        fun fail() {
            assertEquals(logicHandler.looper, Looper.myLooper())
            mainHandler.post {
                deliverFailure()
            }
        }

        fun deliver() {
            assertEquals(logicHandler.looper, Looper.myLooper())

            // The cache is read on the logic thread, and only the resulting bucket is handed to
            // the main thread.
            val bucket = cacheStorage.getPrivacyBucket()
            mainHandler.post {
                deliverBucket(bucket)
            }
        }

        private fun deliverFailure() {
            assertOnUiThread()
            listener?.onFailed()
        }

        private fun deliverBucket(bucket: PrivacyBucket) {
            assertOnUiThread()
            listener?.onBucket(bucket)
        }
    }

    interface PrivacyListener {
        fun onBucket(bucket: PrivacyBucket)
        fun onFailed()
    }
}
