package messaging

import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Analytics2
import unnamed.CancellableCall
import unnamed.ContactChangedObserver
import unnamed.ContactSyncer
import unnamed.ContactsSyncer
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * The server's contacts downloaded into the profile's storage (ContactsSyncer over the profile's cache storage; the
 * download runs only under the contacts experiment, off in the app): the contacts version the stored pages reached is
 * where the next full download starts.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsDownloadTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun contact(userId: String, version: Long) = ContactData().also {
        it.userId = userId
        it.version = version
        it.phoneId = "p-$userId"
    }

    @Test
    fun theNextDownloadStartsFromTheStoredContactsVersion() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val init = JSONObject()
            .put("common_params", JSONObject()
                .put("workspace_id", "driver-workspace").put("xiva_app_name", "driver").put("env", "testing")
                .put("locale", "en-US").put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
                .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
                .put("theme", "dark").put("translator_unsupported_languages", JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var found: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent

        val requested = mutableListOf<ContactsDownloadParam>()
        val api = Proxy.newProxyInstance(AuthorizedApiCalls::class.java.classLoader, arrayOf(AuthorizedApiCalls::class.java)) { _, method, args ->
            require(method.name == "downloadContacts") { method.name }
            requested += args[1] as ContactsDownloadParam
            CancellableCall { }
        } as AuthorizedApiCalls
        val analytics = object : Analytics2 {
            override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
            override fun reportError(message: String, error: Throwable) = throw error
        }
        val database = profile.getDatabase()
        val storage = ContactsStorage({ object : ContactChangedObserver {
            override fun onContactsChanged(phoneIds: Set<String>) = Unit
        } }, database)
        fun syncer(contacts: Array<ContactData>) = ContactsSyncer(
            ContactSyncer(storage, database, analytics), api, profile.cacheStorage, analytics, contacts, emptyArray(), false, null,
        )

        // The bootstrap's contacts are stored (newest version 9), then a full download is asked for.
        val done = CountDownLatch(1)
        profile.dispatchers.logicHandler.post {
            syncer(arrayOf(contact("u1", 5), contact("u2", 9), contact("u3", 7))).applyBootstrap()
            syncer(emptyArray()).startFullSync()
            done.countDown()
        }
        assertTrue(done.await(15, TimeUnit.SECONDS))
        assertEquals(listOf(9L to null), requested.map { it.version to it.userId })
    }
}
