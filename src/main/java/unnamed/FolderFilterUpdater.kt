package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.storage.CacheStorage

internal class FolderFilterUpdater(
    private val storage: CacheStorage,
    appDatabase: MessagingDatabase,
    private val foldersFeatureToggle: FoldersFeature
) {
    private val foldersDaoLazy = lazy { appDatabase.filterStore }

    private val foldersDao: ChatFilterStore
        get() = foldersDaoLazy.value

    fun updateFolders(config: BackendConfig, isDefaultConfig: Boolean) {
        if (!foldersFeatureToggle.isEnabled) return

        val backendFolders = config.folders.filters
        val currentFilters = foldersDao.getAllFilters()
        val newFilters = mapBackendFilters(backendFolders)

        val updateNeeded = when {
            // On default config set folders only if there are no folders in DB
            currentFilters.isEmpty() && isDefaultConfig -> true
            // On default config don't override backend folders.
            currentFilters.isNotEmpty() && isDefaultConfig -> false
            // On backend folders, update if Db and Backend folders are not the same.
            else -> filtersDiffer(currentFilters, newFilters)
        }

        if (updateNeeded) {
            storage.doWithTransaction {
                foldersDao.replaceFilters(newFilters)
                updateFilters(newFilters)
            }
        }
    }

    /**
     * Compares filters by count and as maps keyed by their ids.
     */
    private fun filtersDiffer(
        currentFilters: List<ChatFilter>,
        newFilters: List<ChatFilter>
    ) = currentFilters.size != newFilters.size || currentFilters.associateBy { it.filterId } != newFilters.associateBy { it.filterId }
}
