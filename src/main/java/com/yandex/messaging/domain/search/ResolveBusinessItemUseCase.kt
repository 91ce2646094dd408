/*
 * Turns a content id into a BusinessItem by looking up the matching group or department for the
 * current business organization. The organization id is read first. If the id parses as a group,
 * the group cache is queried; otherwise, if it parses as a department, the department cache is
 * queried. The result is null when there is no business organization, when the id parses as
 * neither, or when the cache has no entry.
 */
package com.yandex.messaging.domain.search

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.flow.first
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ChatRequestConsumer
import unnamed.DepartmentsCache
import unnamed.GroupsCache

class ResolveBusinessItemUseCase(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val groupsCache: GroupsCache,
    private val departmentsCache: DepartmentsCache
) : ChatRequestConsumer<String, BusinessItem?> {
    override suspend fun execute(contentId: String): BusinessItem? {
        val groupId = BusinessItem.groupId(contentId)
        val departmentId = BusinessItem.departmentId(contentId)
        val orgId = getCurrentOrganizationId()
        if (orgId != null) {
            if (groupId != null) {
                // A group id wins when both parse, so the department cache is never queried in
                // that case; a cache miss yields null rather than falling back to the department
                // lookup.
                return groupsCache.getGroup(groupId, orgId)?.let { BusinessItem.fromGroup(it) }
            } else if (departmentId != null) {
                return departmentsCache.getDepartment(departmentId, orgId)?.let { BusinessItem.fromDepartment(it) }
            }
        }
        return null
    }

    // The sentinel organization id means there is no current business organization.
    private suspend fun getCurrentOrganizationId(): Long? {
        // Only the first emitted value of the flow is taken, so this suspends until the use case
        // emits once and ignores later organization changes.
        val result = getCurrentOrganizationUseCase.callWithUnit().first()
        return result.takeIf { it != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID }
    }
}
