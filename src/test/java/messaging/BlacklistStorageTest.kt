package messaging

import android.os.Looper
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BlacklistRestrictions
import unnamed.RestrictionsBlacklistStore_Impl

/**
 * The user's blacklist as the restrictions bucket stores it (the generated blacklist DAO on SQLite) and the
 * profile's restrictions read it: a new bucket replaces the old list whole, an empty one unblocks everybody.
 */
@RunWith(RobolectricTestRunner::class)
class BlacklistStorageTest {

    private val store = RestrictionsBlacklistStore_Impl(openRoom(listOf(RestrictionsBlacklistStore_Impl.TABLE)))
    private val restrictions = BlacklistRestrictions(Looper.getMainLooper(), store)

    private fun bucket(vararg userIds: String) = RestrictionsBucket.Value().apply { blacklist = arrayOf<String?>(*userIds) }

    @Test
    fun aNewBucketReplacesTheBlacklist() {
        store.applyRestrictions(bucket("u1", "u2"))
        store.applyRestrictions(bucket("u2", "u3"))
        val heard = mutableListOf<Pair<String, Boolean>>()
        restrictions.subscribe("u1") { userId, isBlocked -> heard += userId to isBlocked }
        restrictions.subscribe("u3") { userId, isBlocked -> heard += userId to isBlocked }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("u1" to false, "u3" to true), heard)
        assertEquals(listOf("u2", "u3"), store.blacklist)

        store.applyRestrictions(RestrictionsBucket.Value())
        restrictions.onRestrictionsChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("u1" to false, "u3" to true, "u1" to false, "u3" to false), heard)
        assertEquals(0, store.queryBlacklist().use { it.count })
    }
}
