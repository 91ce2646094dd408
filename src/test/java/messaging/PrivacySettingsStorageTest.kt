/*
 * Checks PrivacyEntityMapper through a subclass that keeps its rows in a list seeded with a calls
 * row of 2.
 */
package messaging

import com.yandex.messaging.core.net.entities.PrivacyBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.PrivacyEntity
import unnamed.PrivacyEntityMapper

/** The privacy settings as stored: one row per category the bucket carries, read back into the same bucket value. */
class PrivacySettingsStorageTest {
    /**
     * The seeded calls row shows whether applying a new value replaces the old rows.
     */
    private class Rows : PrivacyEntityMapper() {
        val rows = mutableListOf(PrivacyEntity("calls", 2))
        override fun applyEntities(entities: List<PrivacyEntity>) { rows += entities }
        override fun clearEntities() = rows.clear()
        override fun getEntities(): List<PrivacyEntity> = rows
    }

    @Test
    fun storedCategoriesReplaceTheOldOnesAndReadBack() {
        val store = Rows()
        // Only online status 1 and search 0 are left, and the seeded calls row is gone, so
        // applying clears the old rows before adding the new ones.
        store.applyPrivacyValue(PrivacyBucket.Value().apply { onlineStatus = 1; search = 0 })
        assertEquals(listOf(PrivacyEntity("online_status", 1), PrivacyEntity("search", 0)), store.rows)

        val value = store.buildPrivacyValue()
        assertEquals(1, value.onlineStatus)
        assertEquals(0, value.search)
        assertNull(value.calls)
    }

    @Test
    fun aRowOfAnUnknownCategoryIsIgnored() {
        // The unknown category is skipped on reading, so only the seeded calls value 2 comes back.
        val store = Rows().apply { rows.add(PrivacyEntity("read_receipts", 1)) }
        val value = store.buildPrivacyValue()
        assertEquals(listOf(2), PrivacyBucket.fromValueToList(value).map { it.value })
    }
}
