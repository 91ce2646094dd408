/*
 * Builds a FoldersBucket snapshot from the cached organization settings and folder filters,
 * stamped with the stored "folders" bucket version. The organizations are the union of those that
 * have folders and those that have settings, so an organization that has only one of the two still
 * gets an entry. Each entry holds a main-folder config with the organization's excluded filter
 * ids, plus its custom folders sorted by sortOrder.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.internal.storage.CacheStorage

class FolderBucketBuilder(
    private val messengerCacheStorage: CacheStorage,
    private val appDatabase: MessagingDatabase
) {

    fun createFoldersBucket(): FoldersBucket {
        ThreadAsserts.assertNotOnUiThread()
        val version = appDatabase.searchDao.getBucketVersion("folders")
        val organizationSettings = messengerCacheStorage.organizationSettings
        val folderFilters = messengerCacheStorage.folderFilters

        // folderFilters maps each folder to its filter list, and its keys are grouped here by
        // organization.
        val organizationIdToFolders = folderFilters.keys
            .groupByTo(mutableMapOf<Long, MutableList<FolderEntity>>()) { it.organizationId }

        // If two settings share an organization id, associateBy keeps the last one.
        val orgSettingsMap = organizationSettings.associateBy { it.organizationId }

        val unionOfKeys: Set<Long> = organizationIdToFolders.keys + orgSettingsMap.keys

        val orgFolders = unionOfKeys.associateWith { orgId ->
            val orgSettings = orgSettingsMap[orgId]
            val folders = organizationIdToFolders[orgId].orEmpty().sortedWith(FolderOrderComparator())
            FoldersBucket.OrganizationFoldersData().apply {
                mainFolder = FoldersBucket.MainFolderConfig().apply {
                    // An organization that has folders but no settings gets an empty exclusion
                    // list.
                    excludedFolderIds = orgSettings?.excludedFilterIds?.toList().orEmpty()
                }
                customFolders = folders.map { folder ->
                    buildFolderData(folder, folderFilters[folder].orEmpty())
                }
            }
        }

        return FoldersBucket(version).apply {
            this.orgFolders = orgFolders
        }
    }

    private fun buildFolderData(
        folder: FolderEntity,
        folderFilters: List<FolderFilterEntity>
    ) = FoldersBucket.FolderData().apply {
        id = folder.id
        name = folder.name
        icon = FoldersBucket.FolderIcon().apply {
            value = folder.folderIcon
        }
        includedChatIds = folder.includedChatIds.toList()
        excludedChatIds = folder.excludedChatIds.toList()
        // isIncluded places each filter in exactly one of the two id lists.
        includedFilterIds = folderFilters.filter { it.isIncluded }.map { it.filterId }
        excludedFilterIds = folderFilters.filterNot { it.isIncluded }.map { it.filterId }
    }

    private class FolderOrderComparator : Comparator<FolderEntity> {
        override fun compare(a: FolderEntity, b: FolderEntity): Int {
            return compareValues(a.sortOrder, b.sortOrder)
        }
    }
}
