/*
 * Drives SuggestController.getSuggest against an AuthorizedApiCalls proxy that accepts only
 * getSuggest, records the query and lets the test's answer decide the reply. Storage normalizes
 * queries by trimming and lowercasing them. It also opens a real MessageCacheUpdater whose
 * user-update fake records each stored user id. getSuggest suspends, so both tests run it inside
 * runBlocking: one covers the success and no-user replies, the other an error code.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.GetSuggestData
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.SuggestController
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CancellableCall
import unnamed.ChangeNotifier
import unnamed.ChatInfoCache
import unnamed.ChatRepository
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.FolderSyncer
import unnamed.FoldersDao
import unnamed.IdentityDao
import unnamed.MessageCacheUpdater

/**
 * The user search as the user types (SuggestController): the query goes to the backend in the
 * storage's form, the users it suggests are stored and their ids returned in its order; no users
 * is no answer, and a failed call fails the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33])
class UserSuggestTest {
    /**
     * Proxy of interface T that answers each call by method name and arguments, passing an empty
     * array for calls without arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val dispatchers = CoroutineDispatchers()
    /**
     * Normalized queries in the order they reach the backend.
     */
    private val asked = mutableListOf<String?>()
    /**
     * User ids the cache updater stored, in the order it stored them.
     */
    private val stored = mutableListOf<String>()
    /**
     * The fake backend's reply, replaced by a test before it calls getSuggest. The default never
     * calls back.
     */
    private var answer: (AuthorizedApiCalls.ResponseCallback<GetSuggestData>) -> Unit = {}

    /**
     * require makes any other API method fail with its name. The callback is the first argument
     * and the query is in the second. answer runs synchronously inside the call, before an empty
     * CancellableCall is returned.
     */
    private val api: AuthorizedApiCalls = fake { method, args ->
        require(method == "getSuggest") { method }
        asked += (args[1] as GetSuggestParam).query
        @Suppress("UNCHECKED_CAST")
        answer(args[0] as AuthorizedApiCalls.ResponseCallback<GetSuggestData>)
        CancellableCall.empty()
    }
    /**
     * Only the identity DAO is supplied; every other DAO is null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        if (method == "getIdentityDao") object : IdentityDao() { override val tableName = "S" } else null
    }
    private val changes: ChangeNotifier = fake { _, _ -> null }
    /**
     * normalizeQuery trims and lowercases, so "  Ann " reaches the backend as "ann". Any method
     * not listed throws with its name.
     */
    private val storage: CacheStorage = fake { method, args ->
        when (method) {
            "normalizeQuery" -> (args[0] as String).trim().lowercase()
            "createMessageCacheUpdater" -> updater()
            "release" -> true
            else -> throw UnsupportedOperationException(method)
        }
    }

    /**
     * Cache updater whose user-update collaborator appends each UserData's id to stored.
     */
    private fun updater() = MessageCacheUpdater(
        storage, database, fake { _, _ -> null }, ChatThreadSync(database, fake { _, _ -> null }),
        ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        fake { _, _ -> null },
        fake { method, args -> if (method == "update") stored += (args[0] as UserData).userId; null },
        fake { _, _ -> null }, fake { _, _ -> null },
        FolderSyncer(fake { _, _ -> 0L }, object : FoldersDao() {
            override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
            override fun loadFoldersWithFilters() = emptyMap<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>>()
            override fun loadMainFolders() = emptyList<unnamed.MainFolderEntity>()
            override fun deleteMainFolders(organizationIds: Set<Long>) = Unit
            override fun deleteCustomFolders(keys: Set<unnamed.FolderKey>) = Unit
            override fun insertMainFolders(folders: Set<unnamed.MainFolderEntity>) = Unit
            override fun insertCustomFolders(folders: Set<unnamed.FolderWithFilters>) = Unit
        }, changes),
        fake { _, _ -> null },
    )

    /**
     * The chat scope's two factory lambdas throw, so a test fails if handling a suggestion opens a
     * chat scope.
     */
    private val controller = SuggestController(
        api, storage, dispatchers,
        ChatScopeHolder(
            dispatchers, { _, _ -> throw UnsupportedOperationException() }, storage, ChatRepository(database),
            { throw UnsupportedOperationException() }, ProfileRemovedDispatcher(), ChatInfoCache(dispatchers)
        )
    )

    private fun user(id: String) = UserData().apply { userId = id }

    @Test
    fun suggestedUsersAreStoredAndTheirIdsReturnedInOrder() = runBlocking {
        // The backend returns u-2 before u-1. The ids come back and are stored in that same order.
        answer = { it.onSuccess(GetSuggestData(arrayOf(user("u-2"), user("u-1")))) }
        assertEquals(listOf("u-2", "u-1"), controller.getSuggest(GetSuggestParam("  Ann ")))
        assertEquals(listOf<String?>("ann"), asked)
        assertEquals(listOf("u-2", "u-1"), stored)

        // A null user array gives a null result, not an empty list.
        answer = { it.onSuccess(GetSuggestData(null)) }
        assertNull(controller.getSuggest(GetSuggestParam("nobody")))
    }

    @Test
    fun aFailedCallFailsTheSearch() {
        // Error code 500 reaches the callback. getSuggest then throws IOException, and no user is
        // stored.
        answer = { it.onError(500) }
        assertThrows(IOException::class.java) { runBlocking { controller.getSuggest(GetSuggestParam("ann")) } }
        assertEquals(emptyList<String>(), stored)
    }
}
