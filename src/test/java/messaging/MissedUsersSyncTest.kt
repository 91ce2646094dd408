/*
 * Drives UserListSync with two reflective fakes. The API fake records each getUsers call's ids and
 * callback and never answers it. The storage fake records each user id written through the updater
 * that beginUpdate returns. A test answers a recorded callback itself, so it decides when a
 * request finishes, then checks what the sync asks for next and what it stored.
 */
package messaging

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.UsersData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.CancellableCall
import unnamed.UserListSync

/**
 * Users the storage misses are asked for one request at a time (UserListSync): ids asked for while
 * a request runs go out together once its users are stored; a failed request is not repeated and
 * does not block the next.
 */
class MissedUsersSyncTest {
    /**
     * Builds a java.lang.reflect.Proxy for interface T that hands every call to answer by method
     * name. A call without arguments gets an empty array instead of null, so answers can index
     * args without a null check.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val requests = mutableListOf<Pair<List<String>, AuthorizedApiCalls.ResponseCallback<UsersData>>>()
    private val stored = mutableListOf<String>()

    private val api: AuthorizedApiCalls = fake { method, args ->
        require(method == "getUsers") { method }
        @Suppress("UNCHECKED_CAST")
        requests += (args[0] as Array<String>).toList() to args[1] as AuthorizedApiCalls.ResponseCallback<UsersData>
        CancellableCall.empty()
    }
    /**
     * Every storage call other than beginUpdate returns null. The updater that beginUpdate hands
     * out records only updateUserWithSource, by the user's id, and answers its other calls with
     * null.
     */
    private val storage: CacheStorage = fake { method, _ ->
        if (method == "beginUpdate") fake<CacheStorage.Updater> { m, args ->
            if (m == "updateUserWithSource") stored += (args[0] as UserData).userId
            null
        } else null
    }
    private val sync = UserListSync(api, storage)

    private fun user(id: String) = UserData().apply { userId = id }

    @Test
    fun idsAskedForMeanwhileGoOutTogetherAfterTheRunningRequest() {
        sync.requestUsers(listOf("a"))
        sync.requestUsers(listOf("b"))
        sync.requestUsers(listOf("c"))
        // The calls for b and c come while the request for a has no answer, and neither makes a
        // request of its own.
        assertEquals(listOf(listOf("a")), requests.map { it.first })

        requests[0].second.onSuccess(UsersData(arrayOf(user("a"))))
        assertEquals(listOf("a"), stored)
        // After the success, the waiting ids go out as a single request, in the order they were
        // asked for.
        assertEquals(listOf(listOf("a"), listOf("b", "c")), requests.map { it.first })
    }

    @Test
    fun aFailedRequestIsNotRepeated() {
        sync.requestUsers(listOf("a"))
        requests[0].second.onError(500)
        sync.requestUsers(listOf("b"))
        assertEquals(listOf(listOf("a"), listOf("b")), requests.map { it.first })
        // An error answer writes no user to storage.
        assertEquals(emptyList<String>(), stored)
    }
}
