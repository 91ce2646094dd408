/*
 * Pairs a folder with its filter entities, giving a FolderKey built from the folder's two ids and
 * the filter ids split by isIncluded into two sets.
 */
package unnamed

data class FolderWithFilters(
    val folder: FolderEntity,
    val filters: Set<FolderFilterEntity>,
) {
    val folderTree: FolderKey = FolderKey(
        folderId = folder.id,
        organizationId = folder.organizationId
    )

    /**
     * Rebuilt from filters on every read; filter ids that occur more than once collapse to one
     * entry.
     */
    val excludedNames: Set<String>
        get() = filters.filter { !it.isIncluded }.map { it.filterId }.toSet()

    val includedNames: Set<String>
        get() = filters.filter { it.isIncluded }.map { it.filterId }.toSet()
}
