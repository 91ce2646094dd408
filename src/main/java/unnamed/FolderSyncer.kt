/*
 * Brings the stored folders in line with a remote folders bucket when the bucket's version is
 * newer than the stored one. sync loads the local main and custom folders and decides what to
 * delete and insert by comparing rebuilt entities with the stored ones. It applies deletions
 * before insertions, notifies listeners of the affected organizations and folder keys, and records
 * the new version last. Because the version is written only after every write, a sync that throws
 * leaves the old version in place, and the same bucket is not skipped later.
 */
package unnamed

import com.yandex.messaging.core.net.entities.FoldersBucket

class FolderSyncer(
    private val bucketVersionDao: BucketVersionStore,
    private val foldersDao: FoldersDao,
    private val changes: ChangeNotifier
) {

    fun sync(bucket: FoldersBucket) {
        val localVersion = bucketVersionDao.getBucketVersion("folders")
        // Equal or older buckets are ignored: with stored version 7, a bucket at 7 does nothing
        // and one at 8 proceeds.
        if (bucket.version <= localVersion) return

        val localCustomFoldersMap = loadLocalCustomFolders()
        val localMainFoldersMap = loadLocalMainFolders()

        val mainFoldersToDelete = computeMainFoldersToDelete(bucket.orgFolders.keys, localMainFoldersMap)
        val mainFoldersToInsert = computeMainFoldersToInsert(bucket.orgFolders, localMainFoldersMap)

        val customFoldersToDelete = computeCustomFoldersToDelete(bucket.orgFolders, localCustomFoldersMap)
        val customFoldersToInsert = computeCustomFoldersToInsert(bucket.orgFolders, localCustomFoldersMap)

        deleteStaleFolders(mainFoldersToDelete, customFoldersToDelete)
        insertFolders(mainFoldersToInsert, customFoldersToInsert)

        // Deleted and inserted custom folders are reported by their folderTree key, and main
        // folders by organization id.
        val changedFolderKeys = customFoldersToDelete + customFoldersToInsert.map { it.folderTree }
        val changedMainFolderOrgIds = mainFoldersToDelete + mainFoldersToInsert.map { it.organizationId }
        notifyChanges(changedMainFolderOrgIds, changedFolderKeys)

        bucketVersionDao.updateBucketVersion("folders", bucket.version)
    }

    private fun loadLocalCustomFolders(): Map<Long, List<FolderWithFilters>> {
        val folders = foldersDao.loadFoldersWithFilters()
        return groupCustomFoldersByOrg(folders)
    }

    private fun computeCustomFoldersToInsert(
        remoteOrgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>,
        localFoldersByOrg: Map<Long, List<FolderWithFilters>>
    ) = remoteOrgFolders
        .flatMap { (orgId, foldersData) ->
            val customFolders = foldersData.customFolders.orEmpty()
            // Indexing local folders by id lets each rebuilt remote folder be compared with its
            // stored twin; a new id finds null and so is always inserted.
            val localFoldersMap = localFoldersByOrg[orgId].orEmpty().associateBy { it.folder.id }

            customFolders
                .mapIndexed { i, data -> data.toFolderWithFilters(orgId, i) }
                .filter { folderWithFilters ->
                    localFoldersMap[folderWithFilters.folder.id] != folderWithFilters
                }
        }
        .toSet()

    private fun loadLocalMainFolders(): Map<Long, MainFolderEntity> {
        return foldersDao.loadMainFolders().associateBy { it.organizationId }
    }

    /**
     * Only organizations absent from the bucket lose their main folder; a changed main folder is
     * handled by insertion.
     */
    private fun computeMainFoldersToDelete(
        remoteOrgIds: Set<Long>,
        localMainFoldersByOrg: Map<Long, MainFolderEntity>
    ): Set<Long> = localMainFoldersByOrg.keys - remoteOrgIds

    private fun computeMainFoldersToInsert(remoteOrgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>, localMainFolders: Map<Long, MainFolderEntity>): HashSet<MainFolderEntity> {
        return remoteOrgFolders
            .mapNotNull { (orgId, foldersData) ->
                val maybeMainFolder = foldersData.mainFolder.toMainFolder(orgId)
                // An organization with no stored main folder compares against null and is
                // inserted; an equal one is skipped.
                if (maybeMainFolder != localMainFolders[orgId]) maybeMainFolder else null
            }
            .toHashSet()
    }

    private fun computeCustomFoldersToDelete(
        remoteOrgFolders: Map<Long, FoldersBucket.OrganizationFoldersData>,
        localFoldersByOrg: Map<Long, List<FolderWithFilters>>
    ): HashSet<FolderKey> = localFoldersByOrg
        .flatMap { (orgId, localFolders) ->
            val remoteFolderIds = remoteOrgFolders[orgId]?.customFolders?.map { it.id }?.toSet()

            // A null set means the organization is missing from the bucket or has no custom folder
            // list; either way, all of its local folders are deleted.
            if (remoteFolderIds == null) {
                localFolders.map { it.folderTree }
            } else {
                localFolders
                    .filter { it.folder.id !in remoteFolderIds }
                    .map { it.folderTree }
            }
        }.toHashSet()

    private fun groupCustomFoldersByOrg(
        localFolders: Map<FolderEntity, List<FolderFilterEntity>>,
    ): Map<Long, List<FolderWithFilters>> =
        localFolders
            .toFolderList()
            .groupBy { it.folder.organizationId }

    private fun deleteStaleFolders(
        mainFoldersToDelete: Set<Long>,
        customFoldersToDelete: Set<FolderKey>
    ) {
        // An empty set skips the DAO call entirely.
        if (mainFoldersToDelete.isNotEmpty()) {
            foldersDao.deleteMainFolders(mainFoldersToDelete)
        }

        if (customFoldersToDelete.isNotEmpty()) {
            foldersDao.deleteCustomFolders(customFoldersToDelete)
        }
    }

    private fun insertFolders(
        mainFoldersToInsert: Set<MainFolderEntity>,
        customFoldersToInsert: Set<FolderWithFilters>
    ) {
        if (mainFoldersToInsert.isNotEmpty()) {
            foldersDao.insertMainFolders(mainFoldersToInsert)
        }

        if (customFoldersToInsert.isNotEmpty()) {
            foldersDao.insertCustomFolders(customFoldersToInsert)
        }
    }

    private fun notifyChanges(
        changedMainFolderOrgIds: Set<Long>,
        changedFolderKeys: Set<FolderKey>
    ) {
        // Listeners hear nothing when neither a folder nor a main folder changed.
        val areChangedFoldersEmpty = changedFolderKeys.isEmpty() && changedMainFolderOrgIds.isEmpty()
        if (areChangedFoldersEmpty) return


        changes.notifyFoldersChanged(changedMainFolderOrgIds, changedFolderKeys)
    }

    private fun Map<FolderEntity, List<FolderFilterEntity>>.toFolderList(): List<FolderWithFilters> =
        this.map {
            FolderWithFilters(
                folder = it.key,
                filters = it.value.toHashSet()
            )
        }
}
