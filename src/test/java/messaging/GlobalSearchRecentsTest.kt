/*
 * Runs the recents use cases over a real SharedPreferences-backed storage.
 * AddGlobalSearchItemToRecents writes opened items under the current organization, and
 * GetRecentGlobalSearchResults reads them back as chat items. The personal guid comes through a
 * real UserComponentBinder whose holder builds a proxy UserComponent answering only three calls.
 * The organization id is kept in the same preferences through SdkPreferenceStore, so setting it
 * switches which list the use cases see.
 */
package messaging

import android.content.Context
import android.os.Handler
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.search.GlobalSearchRecentsStorage
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import com.yandex.messaging.internal.search.domain.GetRecentGlobalSearchResults
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.CredentialsStore
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.GetCurrentOrganizationUseCase
import unnamed.GuidProvider

/**
 * The global search's recents: what the user opened is kept per organization, newest first, a
 * found message as its chat, and the user's own entry is shown as the self chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GlobalSearchRecentsTest {
    /**
     * Shared by the use cases and by the binder, which also takes its logic looper.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * One preferences file backs both the organization store and the recents storage.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("recents", Context.MODE_PRIVATE)
    private val store = SdkPreferenceStore(prefs)
    private val storage = GlobalSearchRecentsStorage(prefs)
    /**
     * Until an organization is set, the items go under 0, as storage.get(0) later shows.
     */
    private val currentOrg = GetCurrentOrganizationUseCase(store, dispatchers)

    /**
     * Builds a new holder and binder on each call. The use case resolves the guid "me" through
     * them.
     */
    private fun personalGuid(): GetPersonalGuidUseCase {
        // Any call other than the three named throws, so a use case needing more fails the test.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ ->
            when (method.name) {
                "guidProvider" -> object : GuidProvider { override fun guid() = "me" }
                "getAuthorizer" -> object : Authorizer {
                    override fun authorizeDefault(uid: AuthUid?) = Unit
                    override fun authorize(token: String?, account: Credentials.Account) = Unit
                }
                "getCredentialsStore" -> object : CredentialsStore {
                    // Matches the guid provider's "me".
                    override val personalGuid = "me"
                    override var isDefault = false
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserComponent
        // The builder returns the same proxy for any personal guid. Registration always yields
        // credentials with guid "me" and no auth uid.
        val holder = UserComponentHolder(
            object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
            Handler(dispatchers.logicLooper), ProfileRemovedDispatcher(),
            object : RegistrationController {
                override fun reset() = Unit
                override fun ensureRegistered() = Unit
                override val authUid: AuthUid? = null
                override fun register(listener: RegistrationController.Listener) = Credentials(Credentials.Account(null), "token", "me", false)
            },
        )
        // The lazies hand the binder the logic looper and the holder.
        return GetPersonalGuidUseCase(UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder }), dispatchers)
    }

    @Test
    fun openedItemsAreKeptNewestFirstPerOrganization() = runBlocking {
        val add = AddGlobalSearchItemToRecents(storage, currentOrg, dispatchers)
        val recents = GetRecentGlobalSearchResults(storage, personalGuid(), currentOrg, dispatchers)
        // "chat-1" is added again last, which moves it to the front rather than adding a second
        // entry.
        add.execute(SearchItem.ChatItem("chat-1"))
        // The user's own guid is later shown as the self chat id.
        add.execute(SearchItem.FirstSectionItem("me"))
        // A found message is kept as its chat, "chat-2".
        add.execute(SearchItem.MessageItem("chat-2", ServerMessageRef("chat-2", 5L), "u", false, "hi"))
        add.execute(SearchItem.ChatItem("chat-1"))

        // Takes the first emission; the 10 s timeout fails the test if the flow never emits.
        val shown = withTimeout(10_000) { recents.load(Unit).first() }
        assertEquals(
            listOf(SearchItem.ChatItem("chat-1"), SearchItem.ChatItem("chat-2"), SearchItem.ChatItem(PersonalChats.makeSelfChatId("me"))),
            shown.toList(),
        )

        // Another organization has its own recents; the first one's stay.
        store.setCurrentOrganizationId(42)
        // Organization 42 has no items of its own yet.
        assertEquals(emptyList<SearchItem>(), withTimeout(10_000) { recents.load(Unit).first() }.toList())
        // Organization 0 still holds three entries: chat-1, chat-2 and the user's own entry.
        assertEquals(3, storage.get(0).size)
    }
}
