/*
 * Builds LazySyncTrigger through LazySyncTriggerFactory. It uses a proxy CacheStorage that answers
 * only maxChatsTimestamp, taken from syncedUpTo, and a SyncController that records each
 * requestSync it gets. The tests set the condition lambda and syncedUpTo, call requestLazySync,
 * and compare the recorded requests.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.internal.authorized.sync.LazySyncTriggerFactory
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Subscription

/**
 * The lazy sync (LazySyncTrigger): with its condition unmet a sync of everything is asked for each time; with it met,
 * only while no sync has stored its position yet.
 */
@RunWith(RobolectricTestRunner::class)
class LazySyncTriggerTest {

    /**
     * The second test makes its first request with this starting value of 0. Once the value is
     * raised to 5_000_000 the trigger stops asking.
     */
    private var syncedUpTo = 0L
    /**
     * Any CacheStorage method other than maxChatsTimestamp would throw
     * UnsupportedOperationException naming the method.
     */
    private val storage = Proxy.newProxyInstance(CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)) { _, method, _ ->
        if (method.name == "maxChatsTimestamp") syncedUpTo else throw UnsupportedOperationException(method.name)
    } as CacheStorage

    private val requests = mutableListOf<Triple<Boolean, Boolean, SyncSource>>()
    private val controller = object : SyncController {
        override fun requestSync(goOnline: Boolean, syncRequired: Boolean, source: SyncSource): Subscription {
            requests += Triple(goOnline, syncRequired, source)
            // Every request gets Subscription.EMPTY back; the tests check only the arguments that
            // were recorded.
            return Subscription.EMPTY
        }

        override val syncingStateFlow = MutableStateFlow(false)

        override fun refreshPermissions() = Unit

        override fun getConnection() = throw UnsupportedOperationException()
    }

    /**
     * The condition is passed as a lambda that returns the fixed flag, and the controller is
     * wrapped in dagger.Lazy.
     */
    private fun trigger(conditionMet: Boolean) =
        LazySyncTriggerFactory.newInstance(Looper.getMainLooper(), { conditionMet }, storage, dagger.Lazy { controller })

    @Test
    fun anUnmetConditionAlwaysAsksForASync() {
        syncedUpTo = 5_000_000L
        val trigger = trigger(conditionMet = false)
        trigger.requestLazySync()
        trigger.requestLazySync()
        // Both calls ask, even though syncedUpTo is already 5_000_000. Each request has goOnline
        // false, syncRequired true and source LazySync.
        assertEquals(List(2) { Triple(false, true, SyncSource.LazySync) }, requests)
    }

    @Test
    fun aMetConditionAsksOnlyBeforeTheFirstSync() {
        val trigger = trigger(conditionMet = true)
        trigger.requestLazySync()
        assertEquals(listOf(Triple(false, true, SyncSource.LazySync)), requests)
        syncedUpTo = 5_000_000L
        // Once a sync position exists, the call returns null and records no request.
        assertNull(trigger.requestLazySync())
        assertEquals(1, requests.size)
    }
}
