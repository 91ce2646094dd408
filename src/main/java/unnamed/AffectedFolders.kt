/*
 * Groups two mutable hash sets, one of Long ids and one of FolderKey values, both empty by
 * default.
 */
package unnamed

import java.util.HashSet

data class AffectedFolders(
    val mainFolderOrgIds: HashSet<Long> = HashSet(),
    val customFoldersIds: HashSet<FolderKey> = HashSet(),
)
