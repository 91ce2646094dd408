package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.StickerPacksData.PackData
import com.yandex.messaging.core.net.entities.StickerPacksData.StickerData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.storage.stickers.StickerPackStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PackLoader_Impl

/**
 * The sticker packs as StickerPackStorage keeps them over the generated pack DAO on SQLite: a pack saved again
 * replaces its stickers (the first one its cover when none is given), a pack with neither is skipped; the
 * user's pack order is stored once and kept when the same order comes again.
 */
@RunWith(RobolectricTestRunner::class)
class StickerPackStorageTest {

    private val room = openRoom(PackLoader_Impl.TABLES)
    private val packs = PackLoader_Impl(room)

    private val storage = StickerPackStorage(Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "getPackLoader" -> packs
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (MessagingDatabase) -> Unit)(proxy as MessagingDatabase)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase, RuntimeEnvironment.getApplication())

    private fun pack(id: String, vararg stickerIds: String) = PackData().apply {
        packId = id
        title = "Pack $id"
        stickers = stickerIds.map { StickerData().apply { stickerId = it } }.toTypedArray()
    }

    @Test
    fun aPackSavedAgainReplacesItsStickers() {
        storage.savePacks(arrayOf(pack("cats", "c1", "c2"), pack("empty")))
        storage.savePacks(arrayOf(pack("cats", "c3", "c1")))

        val cats = storage.getPack("cats")!!
        assertEquals(listOf("c3", "c1"), cats.stickers!!.map { it.stickerId })
        assertEquals("c3", cats.coverId)
        assertNull(storage.getPack("empty"))
        assertArrayEquals(arrayOf("cats"), storage.packIds)
        assertEquals("cats", storage.getStickerPackId(StickerMessageData("c1", "cats")))
        assertNull(storage.getStickerPackId(StickerMessageData("c2", "cats")))
    }

    @Test
    fun thePackOrderIsStoredOnce() {
        assertTrue(storage.updatePackOrder(arrayOf("dogs", "cats")))
        assertArrayEquals(arrayOf("dogs", "cats"), storage.packOrder)
        assertFalse(storage.updatePackOrder(arrayOf("dogs", "cats")))
        assertTrue(storage.updatePackOrder(arrayOf("cats")))
        assertArrayEquals(arrayOf("cats"), storage.packOrder)
    }
}
