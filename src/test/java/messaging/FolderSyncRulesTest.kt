/*
 * Checks FolderSyncer against in-memory fakes. The version store and the DAO are backed by plain
 * maps that the tests read afterwards. The change notifier is a dynamic proxy that records each
 * notifyFoldersChanged call as a pair of organization ids and folder keys. Each test feeds buckets
 * built by bucket and folder into sync, then asserts on the maps, the stored version and the
 * recorded notifications.
 */
package messaging

import com.yandex.messaging.core.net.entities.FoldersBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.BucketVersionStore
import unnamed.ChangeNotifier
import unnamed.FolderEntity
import unnamed.FolderFilterEntity
import unnamed.FolderKey
import unnamed.FolderSyncer
import unnamed.FolderWithFilters
import unnamed.FoldersDao
import unnamed.MainFolderEntity
import java.lang.reflect.Proxy

/**
 * The folders bucket applied to the stored folders: only a newer version is applied; folders an
 * organization no longer has are deleted, new and changed ones written, and listeners hear every
 * key touched; an unchanged bucket tells nobody.
 */
class FolderSyncRulesTest {

    /**
     * Bucket versions by bucket name. Starting at 1 makes version 2 the first newer bucket, and
     * the store reads any unknown name as 0.
     */
    private val versions = mutableMapOf("folders" to 1L)
    /**
     * Stored custom folders, keyed the way insertCustomFolders writes them (by folderTree), so the
     * key set is what the tests compare.
     */
    private val customFolders = mutableMapOf<FolderKey, FolderWithFilters>()
    /**
     * Main folders keyed by organization id, so the key set shows which organizations are still
     * stored.
     */
    private val mainFolders = mutableMapOf<Long, MainFolderEntity>()
    /**
     * Each notifyFoldersChanged call in order. The tests clear it between syncs so that single()
     * sees only the last sync's call.
     */
    private val notified = mutableListOf<Pair<Set<Long>, Set<FolderKey>>>()

    private val store = object : BucketVersionStore {
        override fun getBucketVersion(bucketName: String) = versions[bucketName] ?: 0L
        // Writes the version and returns it as stored.
        override fun updateBucketVersion(bucketName: String, version: Long): Long { versions[bucketName] = version; return version }
    }

    /**
     * Deletes and inserts edit the maps in place, so each load sees what the previous sync left.
     * getChatIds always answers an empty list.
     */
    private val dao = object : FoldersDao() {
        override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
        // Rebuilds the folder-to-filters map from the stored entries on every load.
        override fun loadFoldersWithFilters() = customFolders.values.associate { it.folder to it.filters.toList() }
        override fun loadMainFolders() = mainFolders.values.toList()
        override fun deleteMainFolders(organizationIds: Set<Long>) { organizationIds.forEach { mainFolders.remove(it) } }
        override fun deleteCustomFolders(keys: Set<FolderKey>) { keys.forEach { customFolders.remove(it) } }
        override fun insertMainFolders(folders: Set<MainFolderEntity>) { folders.forEach { mainFolders[it.organizationId] = it } }
        override fun insertCustomFolders(folders: Set<FolderWithFilters>) { folders.forEach { customFolders[it.folderTree] = it } }
    }

    /**
     * The proxy answers null to every call. Only notifyFoldersChanged is recorded, its first
     * argument read as organization ids and its second as folder keys.
     */
    @Suppress("UNCHECKED_CAST")
    private val changes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChangeNotifier::class.java)) { _, method, args ->
        if (method.name == "notifyFoldersChanged") notified += (args[0] as Set<Long>) to (args[1] as Set<FolderKey>)
        null
    } as ChangeNotifier

    private val syncer = FolderSyncer(store, dao, changes)

    /**
     * Included filter ids become the folder's filters; "unread" is later stored as a
     * FolderFilterEntity with the including flag true.
     */
    private fun folder(id: String, name: String, vararg filters: String) = FoldersBucket.FolderData().apply {
        this.id = id
        this.name = name
        includedFilterIds = filters.toList()
    }

    /**
     * Each pair becomes one organization entry holding its custom folders. An empty list still
     * adds the organization to the bucket.
     */
    private fun bucket(version: Long, vararg orgs: Pair<Long, List<FoldersBucket.FolderData>>) = FoldersBucket(version).apply {
        orgFolders = orgs.associate { (org, folders) -> org to FoldersBucket.OrganizationFoldersData().apply { customFolders = folders } }
    }

    @Test
    fun newerBucketReplacesWhatChangedAndTellsEveryKey() {
        // Version 2 is newer than the stored 1, so both folders of organization 0 are written.
        syncer.sync(bucket(2, 0L to listOf(folder("work", "Work", "unread"), folder("news", "News"))))
        assertEquals(setOf(FolderKey("work", 0), FolderKey("news", 0)), customFolders.keys)
        assertEquals(setOf(FolderFilterEntity("work", 0, "unread", true)), customFolders.getValue(FolderKey("work", 0)).filters)
        // A main folder is stored for organization 0 even though the bucket sent only custom
        // folders.
        assertEquals(setOf(0L), mainFolders.keys)
        assertEquals(2L, versions["folders"])
        // Cleared so the next assertion sees only the second sync's call.
        notified.clear()

        // "news" renamed, "work" dropped, organization 5 added.
        syncer.sync(bucket(3, 0L to listOf(folder("news", "Headlines")), 5L to emptyList()))
        // The renamed folder is rewritten under the same key with the new name.
        assertEquals("Headlines", customFolders.getValue(FolderKey("news", 0)).folder.name)
        assertEquals(setOf(FolderKey("news", 0)), customFolders.keys)
        // Ids hold only the added organization 5, not the kept 0. Keys hold both the dropped
        // "work" and the renamed "news".
        assertEquals(setOf(5L) to setOf(FolderKey("work", 0), FolderKey("news", 0)), notified.single())
    }

    @Test
    fun anOrganizationGoneTakesItsFoldersAndAnOldVersionIsIgnored() {
        // Version 2 stores organizations 0 and 5.
        syncer.sync(bucket(2, 0L to listOf(folder("work", "Work")), 5L to listOf(folder("team", "Team"))))
        // Version 2 again is not newer, so dropping organization 5 is ignored and both main
        // folders stay.
        syncer.sync(bucket(2, 0L to emptyList()))
        assertEquals(setOf(0L, 5L), mainFolders.keys)

        notified.clear()
        // Version 4 lacks organization 5, so its main folder and its "team" folder are deleted and
        // named in the notification.
        syncer.sync(bucket(4, 0L to listOf(folder("work", "Work"))))
        assertEquals(setOf(0L), mainFolders.keys)
        assertEquals(setOf(FolderKey("work", 0)), customFolders.keys)
        assertEquals(setOf(5L) to setOf(FolderKey("team", 5)), notified.single())

        // The same content again: nothing to write, nobody told, the version still moves on.
        notified.clear()
        // Same content as version 4, so nothing is written and no call is recorded.
        syncer.sync(bucket(5, 0L to listOf(folder("work", "Work"))))
        assertTrue(notified.isEmpty())
        // The version is still stored.
        assertEquals(5L, versions["folders"])
    }
}
