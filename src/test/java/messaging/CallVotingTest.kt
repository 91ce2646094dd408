/*
 * Builds several VotingManager instances inside one Robolectric process. Each has its own
 * VotingReceiver, broadcaster-backed processor factory and ProfileRemovedDispatcher, while the
 * serializer, dispatchers and credentials are shared. Votes start with electFor inside async on
 * the Main scope. runVoting then advances the main looper by one second, so broadcasts are
 * delivered and scheduled work runs, and result() reads the outcome. Teardown dispatches removal
 * for every profile created and cancels the caller scope.
 */
package messaging

import android.content.Intent
import android.os.Looper
import com.yandex.messaging.calls.voting.VotingManager
import com.yandex.messaging.calls.voting.VotingMsgSerializer
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Clock
import unnamed.CoroutineDispatchers
import unnamed.CredentialsStore
import unnamed.VotingBroadcaster
import unnamed.VotingProcessorFactory
import unnamed.VotingReceiver

/**
 * A9: the app's processes vote over which one owns a call, through the voting broadcast. Each
 * VotingManager here stands for one process (its own receiver, broadcaster and processors).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CallVotingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val serializer = VotingMsgSerializer()
    private val user = object : CredentialsStore {
        override val personalGuid = "user-1"
        override var isDefault = false
    }
    /**
     * On Robolectric the Main dispatcher runs on the main looper. Nothing in these coroutines runs
     * until the looper is idled.
     */
    private val caller = CoroutineScope(Dispatchers.Main)
    /**
     * Every process's dispatcher is kept here, so teardown can stop all of them, including those
     * made inline in a test.
     */
    private val removed = mutableListOf<ProfileRemovedDispatcher>()

    private fun process(): VotingManager {
        val profile = ProfileRemovedDispatcher().also { removed += it }
        return VotingManager(
            Clock(),
            VotingReceiver(app, serializer),
            VotingProcessorFactory(dispatchers, VotingBroadcaster(app, serializer), user),
            profile,
            dispatchers,
        )
    }

    private fun elect(manager: VotingManager, tag: String) = caller.async { manager.electFor(tag) }

    /**
     * Advances the looper clock by one second, running everything posted or scheduled within it.
     */
    private fun runVoting() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /**
     * getCompleted throws IllegalStateException if the coroutine is still running. A vote that has
     * not finished after runVoting therefore fails the test.
     */
    private fun <T> Deferred<T>.result(): T = getCompleted()

    @After
    fun tearDown() {
        removed.forEach { it.dispatchRemoved() }
        caller.cancel()
    }

    @Test
    fun oneOfTheVotingProcessesOwnsTheCallAndALateVoterLoses() {
        val first = process()
        val second = process()
        val a = elect(first, "call-chat")
        val b = elect(second, "call-chat")
        runVoting()
        // Both processes vote for the same tag, and exactly one of the two results is true.
        assertEquals(1, listOf(a.result(), b.result()).count { it })

        // The owner answers a process that votes later; asking again keeps the answers.
        val late = elect(process(), "call-chat")
        runVoting()
        assertFalse(late.result())
        val owner = if (a.result()) first else second
        val again = elect(owner, "call-chat")
        runVoting()
        // Asking the owner again for the same tag returns true again, without another process
        // being involved.
        assertTrue(again.result())

        // Another call is another election.
        val other = elect(second, "other-chat")
        runVoting()
        // A new tag starts a fresh election. The second process, alone in it, wins whatever it got
        // for "call-chat".
        assertTrue(other.result())
    }

    @Test
    fun aBroadcastWithoutAVoteIsIgnored() {
        val manager = process()
        val vote = elect(manager, "call-chat")
        // The intent has the voting action but only an unrelated extra, and it is sent requiring
        // VotingBroadcaster.action as the receivers' permission.
        app.sendBroadcast(Intent(VotingBroadcaster.MSG_ACTION).putExtra("other", 1), VotingBroadcaster.action)
        runVoting()
        // The lone voter still wins, so the stray broadcast neither broke the receiver nor counted
        // as a rival vote.
        assertTrue(vote.result())
    }

    @Test
    fun aRemovedProfileVotesNoMore() {
        val manager = process()
        // The profile is removed before any vote, and the looper is drained so the removal takes
        // effect.
        removed.single().dispatchRemoved()
        runVoting()
        val vote = elect(manager, "call-chat")
        runVoting()
        // electFor then fails with IllegalStateException, and no result is produced.
        assertTrue(vote.getCompletionExceptionOrNull() is IllegalStateException)
    }
}
