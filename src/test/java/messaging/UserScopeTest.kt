/*
 * Exercises three parts of the signed-in user's scope with hand-written fakes. UserComponentHolder
 * is driven through a fake RegistrationController. The holder registers a listener with it when
 * the holder is built. Credentials pushed through that listener make the holder build a FakeUser
 * through the recording builder and authorize it with the token. Because the holder is given a
 * main-looper Handler, tests drain that looper before checking. A ChatOpenAction made by
 * reflection runs against a proxy UserComponent that records which of its methods are called.
 * WorkspaceChangeDetector reads a mutable workspace id through a MessengerConfig.
 */
package messaging

import com.yandex.messaging.internal.urlpreview.UrlPreviewRequestController
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.sync.SyncController
import unnamed.CacheStatusStore
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import unnamed.AuthorizedTask
import unnamed.ChatRequests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.GuidProvider
import unnamed.MessengerConfig
import unnamed.PersonalGuid
import unnamed.UserCredentials
import unnamed.WorkspaceChangeDetector

/**
 * The user scope the messenger SDK hands its use cases (UserComponentHolder), a task run against it
 * (ChatOpenAction), and the workspace rule ProfileManager.refreshProfile rests on (WorkspaceChangeDetector).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserScopeTest {
    /**
     * Only WorkspaceChangeDetector uses it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Registration controller that keeps the listener it is given and returns no credentials.
     * Credentials reach the holder only when a test calls that listener itself.
     */
    private class Registration : RegistrationController {
        override fun reset() = Unit
        override fun ensureRegistered() = Unit

        var listener: RegistrationController.Listener? = null
        override val authUid: AuthUid? = null
        // Returning null leaves the holder with nothing to build from at first; the first test
        // checks that getComponent is still null.
        override fun register(listener: RegistrationController.Listener): Credentials? {
            this.listener = listener
            return null
        }
    }

    /**
     * User component whose authorizer appends each call to calls, as "default" or "token:<token>",
     * and whose credential store reports the guid it was built for. Every other member throws
     * UnsupportedOperationException, so a test fails loudly if the code under test reaches for
     * anything else.
     */
    private class FakeUser(guid: PersonalGuid) : UserComponent {
        val calls = mutableListOf<String>()
        override val authorizer = object : Authorizer {
            override fun authorizeDefault(uid: AuthUid?) { calls += "default" }
            override fun authorize(token: String?, account: Credentials.Account) { calls += "token:$token" }
        }
        override val credentialsStore = object : CredentialsStore {
            override val personalGuid = guid.value
            override var isDefault = false
        }
        override fun userCredentials(): UserCredentials = throw UnsupportedOperationException()
        override fun guidProvider(): GuidProvider = throw UnsupportedOperationException()
        override fun syncController(): SyncController = throw UnsupportedOperationException()
        override fun syncContactController(): com.yandex.messaging.contacts.sync.SyncContactController = throw UnsupportedOperationException()
        override val userDataLoader: com.yandex.messaging.internal.authorized.UserDataLoader get() = throw UnsupportedOperationException()
        override fun getSuggestController(): com.yandex.messaging.internal.authorized.SuggestController = throw UnsupportedOperationException()
        override val cacheStatusStore: CacheStatusStore get() = throw UnsupportedOperationException()
        override val chatScopeHolder: ChatScopeHolder get() = throw UnsupportedOperationException()
        override fun imagesApi(): unnamed.ImagesApi = throw UnsupportedOperationException()
        override fun sessionStateObservable(): unnamed.SessionStateObservable = throw UnsupportedOperationException()

        override fun urlPreviewRequestController(): UrlPreviewRequestController = throw UnsupportedOperationException()
        override fun userInfoSource(): com.yandex.messaging.internal.authorized.UserInfoSource = throw UnsupportedOperationException()
        override val statusPresetsRepository: unnamed.CustomStatusPresets get() = throw UnsupportedOperationException()
        override val connectionStatusController: unnamed.ConnectionStatusController get() = throw UnsupportedOperationException()
        override fun onlineStatusProvider(): unnamed.OnlineStatusProvider = throw UnsupportedOperationException()
        override val userStatusRepository: com.yandex.messaging.domain.statuses.UserStatusRepository get() = throw UnsupportedOperationException()
        override fun reducedUserInfoSource(): com.yandex.messaging.internal.authorized.UserInfoSource = throw UnsupportedOperationException()
        override fun favoriteActions(): unnamed.FavoriteActions = throw UnsupportedOperationException()
        override fun employeeController(): com.yandex.messaging.domain.personal.organization.employee.EmployeeController = throw UnsupportedOperationException()
        override val currentOrganization: unnamed.CurrentOrganization get() = throw UnsupportedOperationException()
        override val businessSearchController: com.yandex.messaging.domain.search.BusinessSearchController get() = throw UnsupportedOperationException()
        override val globalSearchController: com.yandex.messaging.internal.search.GlobalSearchController get() = throw UnsupportedOperationException()
        override fun activeStateHolder(): unnamed.ActiveStateHolder = throw UnsupportedOperationException()
        override fun personalDataController(): unnamed.PersonalDataController = throw UnsupportedOperationException()
        override val authorizedApiCalls: com.yandex.messaging.internal.net.AuthorizedApiCalls get() = throw UnsupportedOperationException()
        override val recommendedChatsController: com.yandex.messaging.internal.authorized.RecommendedChatsController get() = throw UnsupportedOperationException()
        override fun pinnedChatsController(): unnamed.PinnedChatsController = throw UnsupportedOperationException()
        override val socketConnection: unnamed.MessengerConnection get() = throw UnsupportedOperationException()
        override fun userListSync(): unnamed.UserListSync = throw UnsupportedOperationException()
        override fun privateChatOpener(): unnamed.PrivateChatOpener = throw UnsupportedOperationException()
        override fun threadChatOpener(): com.yandex.messaging.internal.authorized.ThreadChatSubscriptionManager = throw UnsupportedOperationException()
        override fun statusResetter(): com.yandex.messaging.domain.statuses.UserStatusController = throw UnsupportedOperationException()
    }

    /**
     * Every FakeUser the builder has made, in order. Its size counts how many components the
     * holder built.
     */
    private val built = mutableListOf<FakeUser>()
    private val builder = object : UserComponent.Builder {
        override fun build(personalGuid: PersonalGuid) = FakeUser(personalGuid).also { built += it }
    }

    /**
     * Arguments go in the order the Credentials constructor takes them: an account with no value,
     * then the token, then the guid, then a flag left false.
     */
    private fun credentials(guid: String, token: String) = Credentials(Credentials.Account(null), token, guid, false)

    /**
     * Runs the tasks already posted to the main looper, where the holder's Handler posts its work.
     * Effects of new credentials are checked only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theComponentIsBuiltOnceCredentialsArriveAndWaitingListenersHearOfItOnce() {
        val registration = Registration()
        val removed = ProfileRemovedDispatcher()
        // Building the holder calls registration.register, which is what sets
        // registration.listener for the calls below.
        val holder = UserComponentHolder(builder, Handler(Looper.getMainLooper()), removed, registration)

        val heard = mutableListOf<UserComponent>()
        val waiting = holder.addListener(object : UserComponentHolder.ComponentListener {
            override fun onComponentReady(component: UserComponent) { heard += component }
        })
        // addListener returns non-null while the listener is still waiting. It returns null when
        // the listener was answered at once or was not kept.
        assertNotNull("no credentials yet: the listener waits", waiting)
        assertNull(holder.getComponent())

        // After idle, the holder has built one component, told the waiting listener about it and
        // authorized it with t1, so calls holds "token:t1".
        registration.listener!!.onCredentialsChanged(credentials("guid-1", "t1"))
        idle()
        assertEquals(1, built.size)
        assertEquals(listOf<UserComponent>(built[0]), heard)
        assertEquals(listOf("token:t1"), built[0].calls)
        assertEquals("guid-1", holder.getPersonalGuid())

        // Later listeners get the component at once; nothing is left to unsubscribe.
        var direct: UserComponent? = null
        assertNull(holder.addListener(object : UserComponentHolder.ComponentListener {
            override fun onComponentReady(component: UserComponent) { direct = component }
        }))
        // The callback ran inside addListener itself, so direct is already set without draining
        // the looper.
        assertSame(built[0], direct)

        // New credentials for the same guid re-authorize the same component.
        registration.listener!!.onCredentialsChanged(credentials("guid-1", "t2"))
        idle()
        assertEquals(1, built.size)
        assertEquals(listOf("token:t1", "token:t2"), built[0].calls)
        // heard stays at one: the first listener was dropped once it had been answered and is not
        // told about the re-authorization.
        assertEquals(1, heard.size)

        // After the profile is removed nobody is registered or told.
        removed.dispatchRemoved()
        // If the holder still answered listeners at once, fail inside the callback would throw out
        // of addListener.
        assertNull(holder.addListener(object : UserComponentHolder.ComponentListener {
            override fun onComponentReady(component: UserComponent) = fail("profile removed")
        }))
    }

    @Test
    fun credentialsOfAnotherUserAreRefusedForTheBuiltComponent() {
        val registration = Registration()
        // No addListener here: credentials reach the holder only through the listener it
        // registered when it was built.
        val holder = UserComponentHolder(builder, Handler(Looper.getMainLooper()), ProfileRemovedDispatcher(), registration)
        registration.listener!!.onCredentialsChanged(credentials("guid-1", "t1"))
        idle()
        // A different guid while a component for guid-1 exists. The holder's refusal is thrown as
        // IllegalStateException from the posted task, so it comes out of idle().
        registration.listener!!.onCredentialsChanged(credentials("guid-2", "t9"))
        try {
            idle()
            // Reaching this line means idle() returned normally and the foreign credentials were
            // accepted.
            fail("credentials of another guid must not be applied")
        } catch (e: IllegalStateException) {
            // The component still holds only the first authorization; t9 was never applied.
            assertEquals(listOf("token:t1"), built[0].calls)
        }
    }

    /** A task opening an existing chat that names no addressee has nothing to fetch: done on its first run, a later component runs it no more. */
    @Test
    fun anExistingChatsOpenTaskWithNothingToFetchIsDoneAfterItsFirstRun() {
        // Names of the UserComponent methods the task calls, in call order.
        val asked = mutableListOf<String>()
        // Proxy component that records each call and answers every one with null.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ -> asked += method.name; null } as UserComponent
        // Storage proxy whose every method answers null.
        val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, _, _ -> null } as CacheStorage
        // ChatOpenAction is private to its package: built by reflection.
        val task = Class.forName("unnamed.ChatOpenAction").declaredConstructors.single().apply { isAccessible = true }
            .newInstance(ChatRequests.createExistingChat("0/0/depot"), null, storage) as AuthorizedTask
        task.start(user)
        // A second start on the same component. asked still holds a single userListSync from the
        // first run, so the finished task does not touch the component again.
        task.start(user)
        assertEquals(listOf("userListSync"), asked)
    }

    @Test
    fun aChangedWorkspaceAsksForANewProfileOnce() {
        // The config lambda reads this on each check, so the test can change the workspace between
        // calls.
        var workspace: String? = null
        val detector = WorkspaceChangeDetector(context, object : MessengerConfig {
            override fun getWorkspaceId() = workspace
        })
        // The first run only remembers the workspace (no id: "default").
        assertFalse(detector.checkWorkspaceChanged())
        workspace = "default"
        assertFalse("no id and \"default\" are one workspace", detector.checkWorkspaceChanged())
        workspace = "team-42"
        // Going from "default" to team-42 is reported once. The next check with the same id
        // returns false because the detector now remembers team-42.
        assertTrue(detector.checkWorkspaceChanged())
        assertFalse(detector.checkWorkspaceChanged())
    }
}
