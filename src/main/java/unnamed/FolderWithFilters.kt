package unnamed

data class FolderWithFilters(
    val folder: FolderEntity,
    val filterRefs: Set<FolderFilter>,
) {
    val folderTree: FolderKey = FolderKey(
        id = folder.id,
        organizationId = folder.organizationId
    )

    /**
     * Recomputed on every access, unlike folderTree. A name filtered both ways appears in both
     * sets.
     */
    val excludedNames: Set<String>
        get() = filterRefs.filter { !it.isIncluded }.map { it.name }.toSet()

    val includedNames: Set<String>
        get() = filterRefs.filter { it.isIncluded }.map { it.name }.toSet()
}
