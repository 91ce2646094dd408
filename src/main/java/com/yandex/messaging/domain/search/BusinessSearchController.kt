/*
 * Runs one combined backend search for users, groups and departments and turns the response into
 * an ordered list of search items plus a separate list of extra users.
 * requestUsersGroupsDepartments builds the request, returns an empty SearchResult when the call
 * fails or has no usersGroupsDepartments section, and otherwise splits the items by entity type.
 * Department and group entries are stored in their caches as they are collected. User entries, and
 * users from the response warnings, are written through a single cache storage updater that is
 * flushed before it is closed. The conversion helpers drop entries that lack required fields and
 * raise an assertion failure when assertions are enabled.
 */
package com.yandex.messaging.domain.search

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.DepartmentData
import com.yandex.messaging.core.net.entities.GroupData
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchData.CommonSearchEntity.DEPARTMENT
import com.yandex.messaging.core.net.entities.SearchData.CommonSearchEntity.GROUP
import com.yandex.messaging.core.net.entities.SearchData.CommonSearchEntity.USER
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getSearch
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.SearchItemFactory
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.withContext
import unnamed.Assertions
import unnamed.CoroutineDispatchers
import unnamed.DepartmentsCache
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.FederationsToggle
import unnamed.GroupsCache
import unnamed.LazyProvider
import unnamed.MessengerRtmReporter
import unnamed.SearchQuery
import unnamed.SearchResult

class BusinessSearchController(
    private val api: AuthorizedApiCalls,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
    private val cacheStorage: CacheStorage,
    private val groupsCache: GroupsCache,
    private val departmentsCache: DepartmentsCache,
    private val rtmReporter: MessengerRtmReporter,
    private val federationsFeatureToggle: LazyProvider<FederationsToggle>
) {
    /**
     * Built once when the controller is created from the flag's string value at that moment, so
     * every request from this instance uses the same ranking.
     */
    private val ranking = Ranking.create(
        MessagingFlags.messengerSearchRanking.key,
        experimentConfig.getStringValue(MessagingFlags.messengerSearchRanking)
    )

    /**
     * Runs on the IO dispatcher; suggestChatId may be null and is passed unchanged into the search
     * parameters together with the query text and its isNewChat value.
     */
    suspend fun requestUsersGroupsDepartments(filter: SearchQuery, suggestChatId: String?): SearchResult = withContext(dispatchers.io()) {
        val searchParams = SearchParams.usersGroupsDepartments(
            filter.text,
            ranking,
            suggestChatId,
            filter.isNewChat
        )

        val response = api.getSearch(coroutineContext, searchParams)
        (response as? Result.Failure)?.error?.let {
            rtmReporter.reportSearchError(searchParams, it.code)
            return@withContext SearchResult()
        }

        // A response that succeeded but has no usersGroupsDepartments section also gives an empty
        // result.
        val usersGroupsDepsData = response.getOrNull()?.usersGroupsDepartments
            ?: return@withContext SearchResult()
        val departmentItems = collectDepartments(usersGroupsDepsData)
        val groupItems = collectGroups(usersGroupsDepsData)

        // use closes the updater even if collecting throws, but flushUpdates is reached only when
        // both user collections finish normally.
        val (userItems, membersData) = cacheStorage.beginUpdate().use { cacheUpdater ->
            val users = collectUsers(usersGroupsDepsData, cacheUpdater)
            val usersData = response.getOrNull()?.warnings?.users
            // Users from the response warnings are kept only while the federations toggle is
            // enabled; otherwise collectUserData gets null and the members list is empty.
            val filteredUsersData = if (federationsFeatureToggle.get().isEnabled) usersData else null
            val members = collectUserData(filteredUsersData, cacheUpdater)
            cacheUpdater.flushUpdates()
            users to members
        }
        // Order is fixed: departments, then groups, then users, each in backend order; for two
        // departments, one group and three users, the list holds six items in that order.
        SearchResult(departmentItems + groupItems + userItems, membersData)
    }

    private fun collectDepartments(searchData: SearchData.UsersGroupsDepartments): List<SearchItem> {
        val searchItems = mutableListOf<SearchItem>()

        // A null items list or one with no department entries gives an empty list; entries of
        // other entity types are skipped here and picked up by the other collectors.
        searchData.items
            ?.filter { it.entity == DEPARTMENT }
            ?.forEach {
                val departmentData = it.data.toDepartmentData()
                // Entries that fail conversion are left out of both the result and the departments
                // cache.
                if (departmentData != null) {
                    searchItems.add(SearchItemFactory.createDepartment(
                        departmentData.id,
                        departmentData.name,
                        departmentData.membersCount
                    ))
                    departmentsCache.put(departmentData)
                }
            }

        return searchItems
    }

    /**
     * Same flow as collectDepartments: only GROUP entries that convert are returned, and each of
     * them is also put into the groups cache.
     */
    private fun collectGroups(searchData: SearchData.UsersGroupsDepartments): List<SearchItem> {
        val searchItems = mutableListOf<SearchItem>()

        searchData.items
            ?.filter{ it.entity == GROUP }
            ?.forEach {
                val groupData = it.data.toGroupData()
                if (groupData != null) {
                    searchItems.add(SearchItemFactory.createGroup(
                        groupData.id,
                        groupData.name,
                        groupData.membersCount
                    ))
                    groupsCache.put(groupData)
                }
            }

        return searchItems
    }

    private fun collectUsers(searchData: SearchData.UsersGroupsDepartments, cacheUpdater: CacheStorage.Updater): List<SearchItem> {
        val users = searchData.items?.filter { it.entity == USER }
        // Returns early when the items list is null or has no user entries, so nothing is written
        // to the updater.
        if (users.isNullOrEmpty()) return emptyList()

        val searchItems = mutableListOf<SearchItem>()

        users.forEach { data ->
            val reducedUserInfo = data.data.toUserInfo()
            if (reducedUserInfo != null) {
                searchItems.add(SearchItem.GlobalSearchItem(reducedUserInfo.userId))
                // The cache gets the reduced user together with the employee records converted
                // from the same entry; only entries with a guid and version are cached and
                // returned.
                cacheUpdater.updateReducedUser(reducedUserInfo, data.data.toEmployeeInfos())
            }
        }

        return searchItems
    }

    private fun collectUserData(users: Array<UserData>?, cacheUpdater: CacheStorage.Updater): List<SearchItem> {
        // A null array, as when the federations toggle is off, yields an empty list and no cache
        // writes.
        if (users == null) return emptyList()

        val searchItems = mutableListOf<SearchItem>()
        // Each user is written to the cache and returned as a search item, keeping the array's
        // order.
        users.forEach { value ->
            cacheUpdater.updateUser(value)
            searchItems.add(SearchItem.GlobalSearchItem(value.userId))
        }

        return searchItems
    }

    /**
     * Needs a department id, name, organization id and version; a missing members count becomes 0
     * instead of rejecting the entry.
     */
    private fun SearchData.CommonSearchData.toDepartmentData(): DepartmentData? {
        val id = departmentId;
        val name = name;
        val organizationId = organizationId;
        val version = version;
        val membersCount = membersCount ?: 0

        if (id != null && name != null && organizationId != null && version != null) {
            return DepartmentData(
                id,
                name,
                organizationId,
                version,
                membersCount
            )
        } else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect department entity from backend")
            }
            return null
        }
    }

    private fun SearchData.CommonSearchData.toEmployeeInfos(): Array<UserData.EmployeeInfo> {
        // Entries without employee records give an empty array rather than null.
        val employeesInfo = employeesInfo ?: return emptyArray()

        return employeesInfo.map {
            val employeeInfo = UserData.EmployeeInfo()

            employeeInfo.organizationId = it.id;
            employeeInfo.organizationName = it.organizationName
            employeeInfo.position = it.position
            employeeInfo.department = it.department?.let { department ->
                UserData.DepartmentInfo().apply {
                    name = department.name
                }
            }

            // Guest and deleted fields are copied only while the guest-fields experiment is on;
            // otherwise they keep the values a new EmployeeInfo starts with.
            if (ExperimentFlags.isGuestFieldsEnabled(experimentConfig)) {
                employeeInfo.isGuest = it.isGuest
                employeeInfo.guestOrganizationName = it.guestName
                employeeInfo.deleted = it.deleted
            }

            employeeInfo
        }.toTypedArray()
    }

    /**
     * Same rules as toDepartmentData, keyed on the group id: id, name, organization id and version
     * are required, and members count defaults to 0.
     */
    private fun SearchData.CommonSearchData.toGroupData(): GroupData? {
        val id = groupId
        val name = name
        val organizationId = organizationId
        val version = version
        val membersCount = membersCount ?: 0

        if (id != null && name != null && organizationId != null && version != null) {
            return GroupData(
                id,
                name,
                organizationId,
                version,
                membersCount
            )
        } else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect group entity from backend")
            }
            return null
        }
    }


    private fun SearchData.CommonSearchData.toUserInfo(): ReducedUserInfo? {
        val guid = guid;
        val displayName = displayName
        val avatarId = avatarId
        val phoneId = phoneId
        val version = version

        // Only guid and version are required; avatar id, display name and phone id may be null and
        // are passed on as they are.
        if (guid != null && version != null) {
            return ReducedUserInfo(avatarId, displayName, guid, phoneId, version)
        } else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect user entity from backend")
            }
            return null
        }
    }
}
