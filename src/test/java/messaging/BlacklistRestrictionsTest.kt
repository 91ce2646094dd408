/*
 * Runs BlacklistRestrictions on the main looper over an in-memory store whose set of blocked ids
 * the test edits directly. Edits stay unheard until the test calls onUserChanged or
 * onRestrictionsChanged. Every notice arrives only after idling the looper. Per-user subscribers
 * record (user, blocked) pairs, and a list subscriber records the whole blocked list.
 */
package messaging

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BlacklistEntity
import unnamed.BlacklistRestrictions
import unnamed.RestrictionsBlacklistStore

/**
 * The profile graph's restrictions: a subscriber hears whether its user is blocked at once, again
 * when the storage reports that user or the whole blacklist changed, and nothing once closed.
 */
@RunWith(RobolectricTestRunner::class)
class BlacklistRestrictionsTest {

    /**
     * insertEntities adds only the entities marked blacklisted. clearBlacklist empties the set.
     */
    private val store = object : RestrictionsBlacklistStore() {
        val blocked = mutableSetOf<String>()
        override fun isBlacklisted(userId: String) = userId in blocked
        // An empty cursor with a single user_id column.
        override fun queryBlacklist(): Cursor = MatrixCursor(arrayOf("user_id"))
        override val blacklist: List<String> get() = blocked.toList()
        override fun clearBlacklist() = blocked.clear()
        override fun insertEntities(entities: List<BlacklistEntity>) {
            entities.filter { it.blacklisted }.forEach { blocked += it.userId }
        }
    }
    private val restrictions = BlacklistRestrictions(Looper.getMainLooper(), store)
    private val heard = mutableListOf<Pair<String, Boolean>>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSubscriberHearsItsUserAtOnceAndOnEachChangeUntilClosed() {
        val subscription = restrictions.subscribe("u1") { userId, isBlocked -> heard += userId to isBlocked }
        idle()
        // The first value arrives only after idle(), not inside subscribe().
        assertEquals(listOf("u1" to false), heard)

        store.blocked += "u1"
        // u1 is blocked by now, but a change reported for u2 does not reach u1's subscriber.
        restrictions.onUserChanged("u2")
        idle()
        assertEquals(listOf("u1" to false), heard)

        restrictions.onUserChanged("u1")
        idle()
        // The notice for u1 reads the store afresh and carries true.
        assertEquals(listOf("u1" to false, "u1" to true), heard)

        subscription.close()
        // Once the subscription is closed, even a whole-blacklist change reaches it no more, so
        // the count stays 2.
        restrictions.onRestrictionsChanged()
        idle()
        assertEquals(2, heard.size)
    }

    @Test
    fun aNewBlacklistReachesEverySubscriber() {
        restrictions.subscribe("u1") { userId, isBlocked -> heard += userId to isBlocked }
        restrictions.subscribe("u2") { userId, isBlocked -> heard += userId to isBlocked }
        val lists = mutableListOf<List<String>>()
        // The list subscriber hears once at subscribing, which gives the empty first entry
        // expected below.
        restrictions.subscribe { lists += it.userIds() }
        idle()
        // The replies given at subscribing are dropped, so that only the change's notices are
        // compared.
        heard.clear()

        store.blocked += "u2"
        restrictions.onRestrictionsChanged()
        idle()
        // Compared as a set, so the order in which u1 and u2 are told does not matter.
        assertEquals(setOf("u1" to false, "u2" to true), heard.toSet())
        assertEquals(listOf(emptyList(), listOf("u2")), lists)
    }
}
