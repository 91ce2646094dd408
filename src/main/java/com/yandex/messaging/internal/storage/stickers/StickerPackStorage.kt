/*
 * Stores sticker packs, their stickers and the pack order in the messaging database, and reads
 * them back. Both server packs and the local recent pack are saved as a full replace: the pack and
 * its stickers are deleted, then reinserted with each sticker's list index as its position. Pack
 * order is rewritten only when it differs from the stored order, and savePackOrder then notifies
 * registered listeners. Reads go straight to DAO queries or fresh cursors, with no caching in this
 * class.
 */
package com.yandex.messaging.internal.storage.stickers

import android.content.Context
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.StickerPacksData.PackData
import com.yandex.messaging.core.net.entities.StickerPacksData.StickerData
import com.yandex.messaging.internal.entities.StickerMessageData
import java.util.function.Function
import unnamed.CallbackList
import unnamed.StickerEntity
import unnamed.StickerPackEntity

class StickerPackStorage(
    private val appDatabase: MessagingDatabase,
    private val context: Context
) {

    /**
     * Both DAOs are fetched from the database lazily, on first use.
     */
    private val packDao by lazy { appDatabase.packLoader }
    private val orderDao by lazy { appDatabase.tokenDao }
    private val listeners = CallbackList<StickerPackListener>()

    /**
     * Each access builds a new StickersState over newly opened pack and sticker cursors.
     */
    val stickerCursors get() = StickersState(orderDao.getPacksCursor(), orderDao.getStickersCursor(), context)

    fun takeSnapshot() = appDatabase.takeSnapshot()

    /**
     * Runs no transaction of its own; savePacks wraps the whole batch in one, so each pack's
     * delete and reinsert commit together. It also writes the chosen cover back into the caller's
     * PackData.
     */
    private fun savePackData(pack: PackData) {
        val stickers = pack.stickers

        // A pack without a cover takes its first sticker as cover; with no stickers it is skipped
        if (pack.coverId == null) {
            if (stickers != null && stickers.size > 0) {
                pack.coverId = stickers[0].stickerId
            } else {
                return
            }
        }
        // Deleting first means stickers dropped from a pack don't linger, and positions restart at
        // 0.
        packDao.deletePack(pack.packId)
        packDao.deleteStickers(pack.packId)
        packDao.insertPack(toPackRecord(pack))
        // A pack with a coverId but a null sticker list is still saved, with no sticker rows.
        stickers?.forEachIndexed { index, stickerData ->
            packDao.insertSticker(toStickerRecord(index, pack, stickerData))
        }
    }

    fun saveRecentPack(pack: RecentPackData) {
        // The transaction keeps readers from seeing the recent pack deleted but not yet
        // reinserted.
        appDatabase.runInTransaction { writeRecentPack(pack) }
    }

    private fun writeRecentPack(pack: RecentPackData) {
        val stickers = pack.stickers

        packDao.deletePack(pack.packId)
        packDao.deleteStickers(pack.packId)
        packDao.insertPack(toRecentPackRecord(pack))
        stickers.forEachIndexed { index, stickerData ->
            packDao.insertSticker(toRecentStickerRecord(index, pack, stickerData))
        }
    }

    fun savePacks(packs: Array<PackData>) {
        appDatabase.runInTransaction { packs.forEach(::savePackData) }
    }

    fun savePackOrder(packOrderedIds: Array<String>) {
        // orderDao.setPackOrder and the listener notification run on every call, whether or not
        // updatePackOrder changed anything.
        updatePackOrder(packOrderedIds)
        orderDao.setPackOrder(packOrderedIds)
        notifyListenersChanged()
    }

    /**
     * Example: stored ["a","b"] and new ["b","a"] differ by order, so the table is cleared and
     * rows ("b",0) and ("a",1) inserted, returning true. An identical array returns false and
     * writes nothing.
     */
    fun updatePackOrder(userPackIds: Array<String>): Boolean {
        val currentOrder = packOrder
        if (userPackIds.contentEquals(currentOrder)) {
            return false
        }
        appDatabase.runInTransaction {
            // clearPackOrder is skipped when no order is stored yet.
            currentOrder.takeIf { it.isNotEmpty() }?.also {
                packDao.clearPackOrder()
            }
            userPackIds.forEachIndexed { index, id ->
                packDao.insertPackOrder(id, index)
            }
        }
        return true
    }

    fun getPack(packId: String): PackData? {
        // Returns null both for a missing pack record and for a pack with no stickers.
        val packRecord = packDao.getPack(packId) ?: return null
        val stickerRecords = packDao.getStickers(packId)
        if (stickerRecords.isEmpty()) {
            return null
        }
        return PackData().apply {
            title = packRecord.title
            description = packRecord.description
            coverId = packRecord.coverId
            this.packId = packRecord.id
            stickers = stickerRecords.map {
                StickerData().apply {
                    stickerId = it.id
                    text = it.text
                }
            }.toTypedArray()
        }
    }

    fun getStickerPackId(data: StickerMessageData): String? {
        return packDao.findPackId(data.id, data.setId)
    }

    val packOrder get() = packDao.getPackOrder()

    val packIds get() = packDao.getPackIds()

    private fun notifyListenersChanged() {
        listeners.forEach {
            it.onChanged()
        }
    }

    fun addListener(listener: StickerPackListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StickerPackListener) {
        listeners.remove(listener)
    }

    /**
     * Runs block against this storage through the database's readIfOpen and returns whatever that
     * yields, typed as nullable.
     */
    fun <T> runIfReady(block: Function<StickerPackStorage, T>): T? {
        return appDatabase.readIfOpen {
            block.apply(this@StickerPackStorage)
        }
    }

    fun getRecentPack(): RecentPackData? {
        val recentPack = RecentPackData(context)
        // Reads the stickers stored under the fixed recent packId; none stored gives null, and a
        // missing addedTimestamp becomes 0.
        val stickerRecords = packDao.getStickers(recentPack.packId)
        if (stickerRecords.isEmpty()) {
            return null
        }
        recentPack.stickers = stickerRecords.map {
            val sticker = RecentPackData.RecentStickerData(it.id, it.originalPackId, it.text)
            sticker.timestamp = it.addedTimestamp ?: 0L
            return@map sticker
        }
        return recentPack
    }

    fun toStickerRecord(position: Int, pack: PackData, sticker: StickerData): StickerEntity {
        // A server sticker stores its own pack as both owner and original pack, with no added
        // timestamp.
        return StickerEntity(sticker.stickerId, pack.packId, pack.packId, sticker.text, position, null)
    }

    fun toRecentStickerRecord(
        position: Int,
        pack: RecentPackData,
        sticker: RecentPackData.RecentStickerData
    ): StickerEntity {
        // A recent sticker is owned by the recent pack but keeps the id of the pack it came from
        // and its timestamp, which getRecentPack reads back.
        return StickerEntity(
            sticker.stickerId,
            pack.packId,
            sticker.originalPackId,
            sticker.text,
            position,
            sticker.timestamp
        )
    }

    private fun toPackRecord(pack: PackData): StickerPackEntity {
        return StickerPackEntity(
            id = pack.packId,
            coverId = pack.coverId,
            title = pack.title,
            description = pack.description,
            isLocal = false
        )
    }

    private fun toRecentPackRecord(pack: RecentPackData): StickerPackEntity {
        // The recent pack is marked local and saved with an empty description.
        return StickerPackEntity(
            id = pack.packId,
            coverId = pack.coverId,
            title = pack.title,
            description = "",
            isLocal = true
        )
    }

    fun interface StickerPackListener {

        fun onChanged()
    }
}
