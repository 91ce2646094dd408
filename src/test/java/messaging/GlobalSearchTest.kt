/*
 * Runs GlobalSearchUseCase through a real UserComponentBinder whose proxy UserComponent hands out
 * a GlobalSearchController over a proxy CacheStorage. The storage fake lists three chats, looks
 * chats up by id, normalizes the query by trimming and lowercasing, and finds one contact by
 * prefix. Each search builds a fresh component and binder and returns the items of the first
 * emitted result.
 */
package messaging

import android.database.MatrixCursor
import android.os.Handler
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.search.GlobalSearchController
import com.yandex.messaging.internal.search.GlobalSearchUseCase
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.quark.utils.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.ChatListFilter
import unnamed.ChatListItem
import unnamed.ContactCursor
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.GuidProvider
import unnamed.SearchParams
import unnamed.SearchTrace

/**
 * The global search (GlobalSearchUseCase on the user's GlobalSearchController): a query finds the
 * stored chats whose name holds it, case aside, and the contacts the storage finds by it; a filter
 * that leaves out saved messages leaves out the user's own chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GlobalSearchTest {
    /**
     * Supplies the logic looper to the holder and binder and the dispatchers to the controller.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * Two names contain "team", one of them the self chat's. This is why excluding saved messages
     * changes the result.
     */
    private val chats = listOf(
        ChatInfo(1, "chat-team", name = "Team Drivers"),
        ChatInfo(2, "chat-family", name = "Family"),
        ChatInfo(3, PersonalChats.makeSelfChatId("me"), name = "Team notes"),
    )
    /**
     * queryChats always returns all three chats, and queryChatInfo finds one by chat id. Any other
     * storage call throws.
     */
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, args ->
        when (method.name) {
            "queryChats" -> chats.map { ChatListItem(it.internalId, it.chatId, false) }.toTypedArray()
            "queryChatInfo" -> chats.firstOrNull { it.chatId == (args[0] as ExistingChat).chatId() }
            "normalizeQuery" -> (args[0] as String).trim().lowercase()
            "allContactsSearch" -> ContactCursor(MatrixCursor(arrayOf(ContactCursor.COLUMN_GUID)).apply {
                // Checked against the normalized query: "Ann" becomes "ann" and matches, while
                // "team" matches no contact.
                if ("anna".startsWith(args[0] as String)) addRow(arrayOf("u-anna"))
            })
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    /**
     * Builds a new component, holder and binder per call and returns the items of the first
     * result.
     */
    private fun search(filter: ChatListFilter): Any? {
        // Only the controller, guid provider, authorizer and credentials store are answered;
        // anything else throws.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ ->
            when (method.name) {
                "getGlobalSearchController" -> GlobalSearchController(storage, dispatchers)
                "guidProvider" -> object : GuidProvider { override fun guid() = "me" }
                "getAuthorizer" -> object : Authorizer {
                    override fun authorizeDefault(uid: AuthUid?) = Unit
                    override fun authorize(token: String?, account: Credentials.Account) = Unit
                }
                "getCredentialsStore" -> object : CredentialsStore {
                    override val personalGuid = "me"
                    override var isDefault = false
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserComponent
        // The holder builds the proxy for any guid. Registration always gives guid "me".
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
        val useCase = GlobalSearchUseCase(UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder }), dispatchers)
        // The first emission within 15 s. A result that is not Success fails at the cast.
        val result = runBlocking { withTimeout(15_000) { useCase.execute(SearchParams(filter, SearchTrace())).first() } }
        return (result as Result.Success).obj.items
    }

    @Test
    fun aQueryFindsStoredChatsByNameAndContacts() {
        // "team" matches "Team Drivers" and the self chat's "Team notes" but not "Family", and no
        // contact.
        assertEquals(
            listOf(SearchItem.ChatItem("chat-team"), SearchItem.ChatItem(PersonalChats.makeSelfChatId("me"))),
            search(ChatListFilter("team", needMessages = false, excludeReadonlyChats = false, excludeSavedMessages = false)),
        )
        // "Ann" matches no chat name, only the contact "u-anna".
        assertEquals(
            listOf(SearchItem.GlobalSearchItem("u-anna")),
            search(ChatListFilter("Ann", needMessages = false, excludeReadonlyChats = false, excludeSavedMessages = false)),
        )
        // Excluding saved messages drops the self chat and keeps "chat-team".
        assertEquals(
            listOf(SearchItem.ChatItem("chat-team")),
            search(ChatListFilter("team", needMessages = false, excludeReadonlyChats = false, excludeSavedMessages = true)),
        )
    }
}
