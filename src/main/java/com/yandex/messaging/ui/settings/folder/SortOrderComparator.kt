/*
 * Orders custom folders ascending by sortOrder. Ties compare equal, so the stable sortedWith keeps
 * them in their incoming order.
 */
package com.yandex.messaging.ui.settings.folder

import com.yandex.messaging.domain.folders.GetFoldersInCurrentOrganizationUseCase

class SortOrderComparator : Comparator<GetFoldersInCurrentOrganizationUseCase.CustomFolderStatusInfo> {
    override fun compare(
        o1: GetFoldersInCurrentOrganizationUseCase.CustomFolderStatusInfo,
        o2: GetFoldersInCurrentOrganizationUseCase.CustomFolderStatusInfo,
    ): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
