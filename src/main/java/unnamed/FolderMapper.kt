/*
 * Converts a remote folder configuration into local entities for one organization. Null id lists
 * become empty sets. A custom folder becomes a FolderEntity plus one FolderFilterEntity per
 * included or excluded filter id, and both are returned together as FolderWithFilters.
 */
package unnamed

import com.yandex.messaging.core.net.entities.FoldersBucket

fun FoldersBucket.MainFolderConfig.toMainFolder(organizationId: Long): MainFolderEntity {
    return MainFolderEntity(
        organizationId = organizationId,
        excludedFilterIds = excludedFolderIds.orEmpty().toSet()
    )
}

/**
 * sortOrder is stored as given; the syncer passes the folder's position in the remote list.
 */
fun FoldersBucket.FolderData.toFolderWithFilters(organizationId: Long, sortOrder: Int): FolderWithFilters {
    val folderEntity = FolderEntity(
        id = id,
        name = name,
        organizationId = organizationId,
        sortOrder = sortOrder,
        folderIcon = icon?.value ?: 0,
        includedChatIds = (includedChatIds ?: emptyList()).toSet(),
        excludedChatIds = (excludedChatIds ?: emptyList()).toSet()
    )

    // Included and excluded ids go into one set and are told apart only by isIncluded.
    val filters = mutableSetOf<FolderFilterEntity>()
    includedFilterIds.orEmpty().forEach { filterId ->
        filters.add(
            FolderFilterEntity(
                folderId = id,
                organizationId = organizationId,
                filterId = filterId,
                isIncluded = true
            )
        )
    }
    excludedFilterIds.orEmpty().forEach { filterId ->
        filters.add(
            FolderFilterEntity(
                folderId = id,
                organizationId = organizationId,
                filterId = filterId,
                isIncluded = false
            )
        )
    }

    return FolderWithFilters(
        folder = folderEntity,
        filters = filters.toSet()
    )
}
