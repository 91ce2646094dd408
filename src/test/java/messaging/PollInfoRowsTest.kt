/*
 * Builds a PollInfoAdapter over real avatar loading and the activity's poll-info delegate, binds
 * one poll's view state, and checks rows created and bound by hand. The poll has two answers, with
 * 1 and 3 of 4 votes, and answerVotes names one voter for answer 1. A click on that answer's row
 * starts PollOptionInfoActivity, and the test reads back the answer id together with the chat id
 * and timestamp given to the adapter's arguments.
 */
package messaging

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.images.PlainImageManager
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.ui.pollinfo.PollInfoAdapter
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoActivity
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatSource
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.OpenPollInfoDelegate
import unnamed.PollInfoArguments
import unnamed.PollOptionInfoArguments
import unnamed.toPollViewState

/**
 * The poll results' rows (A6): the title first, then one row per answer with its votes, a tag per
 * named voter and one more for the voters not named; a tap on an answer opens its voters (A7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollInfoRowsTest {

    @Test
    fun anAnswerRowNamesItsVotersAndOpensItsVoterList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The chat id "chat-1" and timestamp 42 given here are expected back in the voter list's
        // arguments after the click.
        val adapter = PollInfoAdapter(
            MessengerAvatarLoader(PlainImageManager(activity), AvatarRenderer(AvatarPlaceholderDrawable.Factory())),
            CoroutineScopeFactory(CoroutineDispatchers()),
            OpenPollInfoDelegate.Impl(activity),
            PollInfoArguments(ChatSource.PollInfo, "chat-1", 42L),
        )
        // The view state is built from PollMessageData through toPollViewState.
        adapter.bind(toPollViewState(PollMessageData().apply {
            title = "Lunch?"
            answers = arrayOf("Soup", "Salad")
            results = PollMessageData.VoteResult().apply {
                voteCount = 4
                // Per-answer counts by answer index: Soup 1 and Salad 3, out of 4 votes in all.
                answers = intArrayOf(1, 3)
            }
            // Named votes only for answer 1, Salad: Ann alone. Salad's other two voters stay
            // unnamed.
            answerVotes = arrayOf(PollInfoResponse.AnswerVotes().apply {
                answerId = 1
                votes = arrayOf(PollInfoResponse.Vote(ReducedUserInfo(null, "Ann", "u1", null, 1)))
            })
        }))
        // Three rows: the title, then one per answer.
        assertEquals(3, adapter.itemCount)

        val parent = FrameLayout(activity)
        // Each row is created with the view type the adapter reports for its position, so the
        // right holder is made.
        val title = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(title, 0)
        assertEquals("Lunch?", (title.itemView as TextView).text.toString())

        // Position 2 is the second answer, Salad, because the title takes position 0.
        val salad = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(salad, 2)
        assertEquals("Salad", salad.itemView.findViewById<TextView>(R.id.chat_create_poll_answer_title)!!.text.toString())
        // The votes text is Salad's count from results, 3, not the number of named voters.
        assertEquals("3", salad.itemView.findViewById<TextView>(R.id.chat_create_poll_answer_votes)!!.text.toString())
        // Ann's tag, then one counting the two voters not named.
        assertEquals(2, salad.itemView.findViewById<ViewGroup>(R.id.chat_create_poll_answer_users)!!.childCount)

        salad.itemView.performClick()
        // The start is checked only after the main looper runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PollOptionInfoActivity::class.java.name, started.component!!.className)
        val arguments = PollOptionInfoArguments(started.extras!!)
        // Answer 1 is Salad's index, which matches the row that was tapped.
        assertEquals(1, arguments.answerId)
        assertEquals("chat-1", arguments.chatId)
        assertEquals(42L, arguments.messageTimestamp)
    }
}
