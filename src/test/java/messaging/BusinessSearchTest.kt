/*
 * Builds a BusinessSearchController over interface proxies. The API proxy answers getSearch by
 * passing its callback to whatever answer the test has set. The storage proxy records the user id
 * of each reduced user written through its updater. Each test sets answer first, runs
 * requestUsersGroupsDepartments under runBlocking, and then checks the listed items, the stored
 * user ids and, on failure, the reported analytics events.
 */
package messaging

import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchData.CommonSearchEntity
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.domain.search.BusinessSearchController
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.CacheStorage
import dagger.internal.DoubleCheck
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessengerAnalytics
import unnamed.CoroutineDispatchers
import unnamed.DepartmentsCache
import unnamed.ExperimentConfig
import unnamed.FederationsToggle
import unnamed.GroupsCache
import unnamed.MessengerRtmReporter
import unnamed.SearchQuery

/**
 * The business search (users, groups, departments) as the user list asks for it: departments, then
 * groups, then users are listed, entries missing their required fields are skipped, found users are
 * stored; a backend error gives nothing and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessSearchTest {
    /**
     * Proxy of interface T that routes every call to answer with the method's name and its
     * arguments, using an empty array when there are none. Whatever answer returns is the call's
     * result.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * User ids passed to updateReducedUser, in call order.
     */
    private val stored = mutableListOf<String>()
    /**
     * Event names received through reportEvent.
     */
    private val reports = mutableListOf<String>()
    /**
     * What getSearch does with the callback it receives. Tests replace it before searching; the
     * default never answers the callback.
     */
    private var answer: (AuthorizedApiCalls.ResponseCallback<SearchData>) -> Unit = {}

    /**
     * Only getSearch is allowed, and any other method fails the require with its name. The first
     * argument is treated as the response callback and handed to answer inside the call itself, so
     * the callback runs before getSearch returns.
     */
    private val api: AuthorizedApiCalls = fake { method, args ->
        require(method == "getSearch") { method }
        @Suppress("UNCHECKED_CAST")
        answer(args[0] as AuthorizedApiCalls.ResponseCallback<SearchData>)
        null
    }
    /**
     * beginUpdate returns an updater proxy and every other storage method returns null. The
     * updater records the userId of each ReducedUserInfo passed to updateReducedUser and answers
     * null to anything else.
     */
    private val storage: CacheStorage = fake { method, _ ->
        if (method == "beginUpdate") fake<CacheStorage.Updater> { m, args ->
            if (m == "updateReducedUser") stored += (args[0] as ReducedUserInfo).userId
            null
        } else null
    }
    /**
     * Keeps only the names of reported events; reported errors are dropped.
     */
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) { reports += event }
        override fun reportError(message: String, error: Throwable) = Unit
    }
    /**
     * The federations toggle is built with false and wrapped in a Dagger lazy.
     */
    private val controller = BusinessSearchController(
        api, CoroutineDispatchers(), ExperimentConfig(), storage, GroupsCache(), DepartmentsCache(),
        MessengerRtmReporter(analytics), DoubleCheck.lazy { FederationsToggle(false) }
    )

    /**
     * One search item of the given kind, with its data set by fill. Fields that fill leaves unset
     * keep their defaults.
     */
    private fun entry(kind: CommonSearchEntity, fill: SearchData.CommonSearchData.() -> Unit) =
        SearchData.CommonSearchItem().apply { entity = kind; data.fill() }

    @Test
    fun departmentsThenGroupsThenUsersAreListedAndUsersStored() {
        answer = { callback ->
            callback.onSuccess(SearchData().apply {
                usersGroupsDepartments = SearchData.UsersGroupsDepartments().apply {
                    // Items arrive as user, group, user without a version, department. The
                    // versionless user must be skipped.
                    items = arrayOf(
                        entry(CommonSearchEntity.USER) { guid = "u1"; version = 1 },
                        entry(CommonSearchEntity.GROUP) { groupId = 7; name = "g"; organizationId = 1; version = 1 },
                        entry(CommonSearchEntity.USER) { guid = "no version" },
                        entry(CommonSearchEntity.DEPARTMENT) { departmentId = 3; name = "d"; organizationId = 1; version = 1; membersCount = 5 },
                    )
                }
            })
        }
        val result = runBlocking { controller.requestUsersGroupsDepartments(SearchQuery("a"), null) }

        // Order is department, group, then user, whatever order the answer used. The department's
        // 5 comes from its membersCount.
        assertEquals(
            listOf(SearchItem.DepartmentItem(3, "d", 5), SearchItem.GroupItem(7, "g", 0), SearchItem.GlobalSearchItem("u1")),
            result.items
        )
        // Only the listed user is stored. The versionless one is neither listed nor stored.
        assertEquals(listOf("u1"), stored)
    }

    @Test
    fun aBackendErrorGivesNothingAndIsReported() {
        // The callback gets error code 500 instead of data.
        answer = { callback -> callback.onError(500) }
        val result = runBlocking { controller.requestUsersGroupsDepartments(SearchQuery("a"), null) }

        assertEquals(emptyList<SearchItem>(), result.items)
        // Exactly one event is reported, and no user is written.
        assertEquals(listOf("search error"), reports)
        assertEquals(emptyList<String>(), stored)
    }
}
