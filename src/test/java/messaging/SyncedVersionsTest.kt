/*
 * Starts the messenger the way the app does, with a Dart initMessenger call on the cached Flutter
 * engine, then waits for the profile component. Each test builds a ContactsSyncer or a
 * CustomStatusesRepository directly over that profile's database and cache storage. A reflective
 * AuthorizedApiCalls accepts only the one expected method and records its argument. The tests
 * store data first and then check the version that the next request carries. tearDown resets the
 * plugin session and clears the engine cache, so each test initializes again.
 */
package messaging

import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.domain.statuses.CustomStatusesRepository
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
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
import unnamed.MessengerAnalytics
import unnamed.Cancelable
import unnamed.CancellableCall
import unnamed.ContactChangedObserver
import unnamed.ContactSyncer
import unnamed.ContactsSyncer
import unnamed.CustomStatusLogger
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * The synced versions the profile stores and the requests that read them back, over the profile's storage from the
 * app's start: the contacts version the stored contact pages reached is where the next full download starts
 * (ContactsSyncer; the download runs only under the contacts experiment, off in the app); the status presets
 * bucket's stored version goes with the user's change of the presets (CustomStatusesRepository).
 */
@RunWith(RobolectricTestRunner::class)
class SyncedVersionsTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * phoneId is derived as "p-" plus the userId, so each contact gets a distinct phone id.
     */
    private fun contact(userId: String, version: Long) = ContactData().also {
        it.userId = userId
        it.version = version
        it.phoneId = "p-$userId"
    }

    /** The profile Dart's init of the messenger builds. */
    private fun profile(): MessengerProfileComponent {
        // Uses the engine cached under this id; the !! fails the test if no engine is there.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val init = JSONObject()
            .put("common_params", JSONObject()
                .put("workspace_id", "driver-workspace").put("xiva_app_name", "driver").put("env", "testing")
                .put("locale", "en-US").put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
                .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
                .put("theme", "dark").put("translator_unsupported_languages", JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        // Initialization must reply Success(null) before a profile can be expected.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var found: ProfileComponent? = null
        // withProfile sets found through a callback; runUntil polls for up to 15 s, and the cast
        // fails if the profile is of another type.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        return found as MessengerProfileComponent
    }

    /** Runs [block] on the profile's logic thread and waits for it. */
    private fun onLogic(profile: MessengerProfileComponent, block: () -> Unit) {
        // The latch is counted down after block runs, so a block that throws never releases it and
        // the 15 s assertTrue fails.
        val done = CountDownLatch(1)
        profile.dispatchers.logicHandler.post { block(); done.countDown() }
        assertTrue(done.await(15, TimeUnit.SECONDS))
    }

    /**
     * reportError rethrows, so any error the code under test reports fails the test instead of
     * being logged.
     */
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = throw error
    }

    @Test
    fun theNextDownloadStartsFromTheStoredContactsVersion() {
        val profile = profile()
        val requested = mutableListOf<ContactsDownloadParam>()
        // Any method other than downloadContacts fails the require; args[1] is the download
        // parameter, and the returned no-op call leaves the download unanswered.
        val api = Proxy.newProxyInstance(AuthorizedApiCalls::class.java.classLoader, arrayOf(AuthorizedApiCalls::class.java)) { _, method, args ->
            require(method.name == "downloadContacts") { method.name }
            requested += args[1] as ContactsDownloadParam
            CancellableCall { }
        } as AuthorizedApiCalls
        val database = profile.getDatabase()
        val storage = ContactsStorage({ object : ContactChangedObserver {
            override fun onContactsChanged(phoneIds: Set<String>) = Unit
        } }, database)
        // Wraps a fresh ContactSyncer over the shared storage, database and api, so both syncers
        // see the same stored contacts.
        fun syncer(contacts: Array<ContactData>) = ContactsSyncer(
            ContactSyncer(storage, database, analytics), api, profile.cacheStorage, analytics, contacts, emptyArray(), false, null,
        )

        // The bootstrap's contacts are stored (newest version 9), then a full download is asked for.
        onLogic(profile) {
            syncer(arrayOf(contact("u1", 5), contact("u2", 9), contact("u3", 7))).applyBootstrap()
            // A syncer given no contacts has only the stored pages to decide where the download
            // starts.
            syncer(emptyArray()).startFullSync()
        }
        // Exactly one request should be made, starting at the stored version and with no userId.
        assertEquals(listOf(9L to null), requested.map { it.version to it.userId })
    }

    @Test
    fun theStatusPresetsChangeCarriesTheStoredBucketVersion() {
        val profile = profile()
        val versions = CopyOnWriteArrayList<Long>()
        // args[0] is the bucket version sent with the change; the list is thread-safe because the
        // call may come from another thread than the test's.
        val api = Proxy.newProxyInstance(AuthorizedApiCalls::class.java.classLoader, arrayOf(AuthorizedApiCalls::class.java)) { _, method, args ->
            require(method.name == "updateCustomStatusesBucket") { method.name }
            versions += args[0] as Long
            Cancelable { }
        } as AuthorizedApiCalls
        val repository = CustomStatusesRepository(
            profile.cacheStorage, profile.chatStorageNotifier, CustomStatusLogger(), profile.profileScope, api, profile.getDatabase(), profile.prefs,
        )

        // The bootstrap's presets bucket (version 5) is stored, then the user changes the presets.
        onLogic(profile) { repository.saveBucket(UserStatusPresetBucket(5L)) }
        onLogic(profile) { repository.updateBucket(emptyList()) }
        // The update may reach the api after the logic block returns, so the test polls for up to
        // 15 s.
        Dart.runUntil(15_000) { versions.isNotEmpty() }
        assertEquals(listOf(5L), versions)
    }
}
