/*
 * Tests the chat list use cases against a CacheStorage built with java.lang.reflect.Proxy. Every
 * call other than runInTransaction and takeChangeSnapshot is logged in queries with its arguments
 * and answered from answers. GetChatListUseCase is rebuilt per call from the shared prefs, the
 * folder use case chain (folders off, database throwing) and the notifier. ChatListChangesUseCase
 * and GetIsolatedChatListUseCase sit on the same storage. The changed flag and the answers list
 * decide what a reload returns, and the queries log shows afterwards which query each setup chose.
 */
package messaging

import android.content.Context
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.chatlist.ChatListChangesUseCase
import com.yandex.messaging.domain.chatlist.GetChatListUseCase
import com.yandex.messaging.domain.folders.GetChatIdsByFolderIdUseCase
import com.yandex.messaging.domain.folders.GetChatIdsInCurrentFolderUseCase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.messaging.isolated.GetIsolatedChatListUseCase
import com.yandex.messaging.sdk.ChatFilterParams
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ChangeSnapshot
import unnamed.ChatListItem
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.FolderBucketBuilder
import unnamed.FoldersFeature
import unnamed.GetCurrentOrganizationUseCase
import unnamed.RestrictionsChangesResolver

/**
 * The chat list's data (GetChatListUseCase, ChatListChangesUseCase, GetIsolatedChatListUseCase over
 * the cache's chat-list queries): the list follows the current organization only with
 * organizations on; the pinned-chats changes are sent only when the chat ids change; the embedded
 * list reads every chat or the ones the host's filter keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatListDataTest {

    private val dispatchers = CoroutineDispatchers()
    /**
     * Method name plus its comma-joined arguments in parentheses, e.g. allChats(false,true); with
     * no arguments only the name is kept.
     */
    private val queries = mutableListOf<String>()
    private val prefs = SdkPreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
    )

    /** Whether the cache counts as changed after the first load (then the list is read again). */
    private var changed = false

    /** The lists the cache gives, one per query in turn (the last one stays). */
    private var answers = mutableListOf(listOf(ChatListItem(1, "chat1", false)))

    /** The cache names each chat-list query it is asked and answers with the next list. */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (CacheStorage) -> Any?).invoke(proxy as CacheStorage)
            "takeChangeSnapshot" -> if (changed) ChangeSnapshot.haveChanged() else ChangeSnapshot.on(AtomicInteger())
            else -> {
                // Any other method counts as a chat query. It is logged, then answered as an array
                // with the head of answers, which is removed only while more than one list
                // remains. With two lists, the first call gets the first and every later call the
                // second.
                queries += method.name + (args?.joinToString(",", "(", ")") ?: "")
                (if (answers.size > 1) answers.removeAt(0) else answers[0]).toTypedArray()
            }
        }
    } as CacheStorage

    /**
     * The three lazies throw on get, so any path that needs the user component, the restrictions
     * resolver or the privacy observable ends in an exception.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    /** The folders are off: their use case is never asked. */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as MessagingDatabase
    /**
     * The folder chain is built in full with FoldersFeature(false); its database and
     * user-component holder throw if they are used.
     */
    private val folders = GetChatIdsInCurrentFolderUseCase(
        GetChatIdsByFolderIdUseCase(
            FoldersRepository(
                storage, FoldersFeature(false), notifier, dispatchers, database,
                UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() }),
                FolderBucketBuilder(storage, database),
            ),
            dispatchers
        ),
        CurrentFolderStorage(prefs, dispatchers), dispatchers
    )

    /**
     * Built anew each time, over the same storage, prefs and notifier, so each execute in a test
     * comes from its own use case.
     */
    private fun chatList(experiments: ExperimentConfig) = GetChatListUseCase(
        GetCurrentOrganizationUseCase(prefs, dispatchers), folders, storage, notifier, dispatchers, experiments,
        FoldersFeature(false)
    )

    @Test
    fun chatListFollowsTheCurrentOrganizationOnlyWithOrganizationsOn() = runBlocking {
        val experiments = ExperimentConfig()
        // Organization 42 is stored, yet with the experiment off the first query is allChats, as
        // the final queries list shows.
        prefs.setCurrentOrganizationId(42)
        val items = withTimeout(10_000) { chatList(experiments).execute(GetChatListUseCase.Filters()).first() }
        assertEquals(listOf(ChatListItem(1, "chat1", false)), items)

        // With organizationsEnabled on, the pinned-only query becomes orgChats for 42, and after
        // switching to the personal organization id the plain query becomes personalChats.
        experiments.update(mapOf("organizationsEnabled" to true))
        withTimeout(10_000) { chatList(experiments).execute(GetChatListUseCase.Filters(onlyPinned = true)).first() }
        prefs.setCurrentOrganizationId(PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID)
        withTimeout(10_000) { chatList(experiments).execute(GetChatListUseCase.Filters()).first() }
        // The three queries in order, one per execute; an exact match also shows that no other
        // chat query ran.
        assertEquals(listOf("allChats(false,true)", "orgChats(42,true,true)", "personalChats(false,true)"), queries)
    }

    @Test
    fun pinnedChatsChangeOnlyWhenTheirIdsChange() = runBlocking {
        val first = ChatListItem(1, "chat1", true)
        // With changed set, takeChangeSnapshot reports a change, so the list is read again after
        // the first load, and that reload takes the second answer.
        changed = true
        answers = mutableListOf(listOf(first), listOf(ChatListItem(1, "chat1", false)))
        val sameIds = mutableListOf<List<ChatListItem>>()
        // The flow does not end by itself; withTimeoutOrNull stops the collection after two
        // seconds without throwing and keeps what was already collected.
        withTimeoutOrNull(2_000) {
            ChatListChangesUseCase(dispatchers, chatList(ExperimentConfig())).execute(Unit).toList(sameIds)
        }
        // The reload gave a different item under the same id: nothing more is sent.
        assertEquals(listOf(listOf(first)), sameIds)
        // Plain Filters gave allChats(false,true), so the true first argument here shows the
        // changes use case asks for the pinned list.
        assertEquals("allChats(true,true)", queries.first())

        // This time the reload adds chat 2, so the id list goes from [1] to [1, 2].
        answers = mutableListOf(listOf(first), listOf(first, ChatListItem(2, "chat2", true)))
        val newIds = mutableListOf<List<ChatListItem>>()
        withTimeoutOrNull(2_000) {
            ChatListChangesUseCase(dispatchers, chatList(ExperimentConfig())).execute(Unit).toList(newIds)
        }
        // Two emissions: the first load and the reload whose ids changed.
        assertEquals(2, newIds.size)
    }

    @Test
    fun embeddedListReadsWhatTheHostFilterKeeps() = runBlocking {
        val useCase = GetIsolatedChatListUseCase(storage, notifier, dispatchers)
        withTimeout(10_000) { useCase.execute(null).first() }
        // A filter with namespace 3 switches the query to queryFilteredChats carrying that
        // namespace.
        withTimeout(10_000) { useCase.execute(ChatFilterParams(listOf(3))).first() }
        // distinct drops repeats, so the check covers which queries ran and in what first order,
        // not how often each ran.
        assertEquals(
            listOf("queryChats", "queryFilteredChats(ChatFilterEntity(displayName=, namespaces=[3], types=[]))"),
            queries.distinct()
        )
    }
}
