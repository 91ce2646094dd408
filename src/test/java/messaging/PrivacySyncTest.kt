package messaging

import android.os.Looper
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Cancelable
import unnamed.PrivacySettingsUpdater
import java.lang.reflect.Proxy

/**
 * Privacy settings sent to the backend: one change in flight at a time, each applied to the latest
 * cached bucket; a conflict fetches the server's bucket and sends the same change again on top of
 * it; a refused change fails the privacy screen's listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacySyncTest {

    private var cached = PrivacyBucket().also { it.value.calls = 0; it.value.search = 0 }

    private val storage: CacheStorage = run {
        val updater = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage.Updater::class.java)) { _, method, args ->
            if (method.name == "updatePrivacy") cached = args[0] as PrivacyBucket
            null
        } as CacheStorage.Updater
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, _ ->
            when (method.name) {
                "beginUpdate" -> updater
                "getPrivacyBucket" -> cached
                else -> throw UnsupportedOperationException(method.name)
            }
        } as CacheStorage
    }

    private val sets = mutableListOf<Pair<AuthorizedApiCalls.ResultCallback<PrivacyBucket>, PrivacyBucket>>()
    private val gets = mutableListOf<(PrivacyBucket) -> Unit>()
    private val call = object : Cancelable { override fun cancel() = Unit }

    private val noCalls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizedApiCalls::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as AuthorizedApiCalls

    private val api = object : AuthorizedApiCalls by noCalls {
        override fun getPrivacy(callback: (PrivacyBucket) -> Unit): Cancelable { gets += callback; return call }
        override fun setPrivacy(callback: AuthorizedApiCalls.ResultCallback<PrivacyBucket>, bucket: PrivacyBucket): Cancelable {
            sets += callback to bucket
            return call
        }
    }

    private val observable = PrivacyObservable(Looper.getMainLooper(), storage)
    private val updater = PrivacySettingsUpdater(api, storage, observable)

    private fun server(calls: Int, search: Int) = PrivacyBucket().also { it.value.calls = calls; it.value.search = search }

    @Test
    fun changesGoOneAtATimeOnTopOfTheLatestCachedBucket() {
        updater.submit(PrivacyBucket.CallsPrivacyData(2))
        updater.submit(PrivacyBucket.SearchPrivacyData(1))
        assertEquals(1, sets.size)
        assertEquals(2, sets[0].second.value.calls)

        // The server's answer is cached, and the queued change is applied to it.
        sets[0].first.onSuccess(server(calls = 2, search = 0))
        assertEquals(2, sets.size)
        assertEquals(2, sets[1].second.value.calls)
        assertEquals(1, sets[1].second.value.search)
    }

    @Test
    fun aConflictFetchesTheServerBucketAndSendsTheSameChangeAgain() {
        updater.submit(PrivacyBucket.SearchPrivacyData(1))
        sets.single().first.onConflict()
        assertEquals(1, gets.size)

        // Another user's device changed calls meanwhile: the retry keeps it.
        gets.single()(server(calls = 3, search = 0))
        assertEquals(3, cached.value.calls)
        assertEquals(2, sets.size)
        assertEquals(3, sets[1].second.value.calls)
        assertEquals(1, sets[1].second.value.search)
    }

    @Test
    fun aRefusedChangeFailsTheListenersAndIsDropped() {
        val heard = mutableListOf<String>()
        observable.subscribe(object : PrivacyObservable.PrivacyListener {
            override fun onBucket(bucket: PrivacyBucket) { heard += "bucket" }
            override fun onFailed() { heard += "failed" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("bucket"), heard)

        updater.submit(PrivacyBucket.CallsPrivacyData(2))
        sets.single().first.onFailed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("bucket", "failed"), heard)

        // Nothing is retried until the next change.
        assertEquals(1, sets.size)
        updater.submit(PrivacyBucket.CallsPrivacyData(1))
        assertEquals(2, sets.size)
    }
}
