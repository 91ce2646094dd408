/*
 * Shows a poll's voters in an avatar header. bind sets the border colour and stores a new state,
 * which renders at once while attached or waits for the next attach. Rendering shows the title and
 * divider for anonymous polls, or otherwise subscribes one display-user listener per voter to fill
 * its avatar slot. Subscriptions are closed on detach and before each re-subscription.
 */
package unnamed

import android.app.Activity
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PollVotersBrick(
    override val binding: AvatarHeaderUi,
    private val activity: Activity,
    private val displayUserObservable: DisplayUserObservable
) : UiBrick<AvatarHeaderUi>() {

    /**
     * Open per-voter subscriptions, closed and emptied by clearVoterCallbacks.
     */
    private val subscriptions = mutableListOf<Subscription>()
    /**
     * Starts true and becomes false on the first assignment to state, so an attach re-renders only once
     * bind has run at least once.
     */
    private var needsRender = true

    private val stateDelegate = VotersProperty()
    private var state by stateDelegate

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Rebuilds the view from the stored state, which subscribes the voter listeners again
        // after detach closed them.
        if (!needsRender) {
            render()
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        clearVoterCallbacks()
    }


    fun bind(
        voters: Array<ReducedUserInfo>?,
        votersCount: Int,
        isAnonymous: Boolean,
        isOwnMessage: Boolean
    ) {
        val colorId = if (isOwnMessage) {
            AttrResources.ownMessageAvatarBorder
        } else {
            AttrResources.otherMessageAvatarBorder
        }

        val color = ContextColorHelper.resolveColor(activity, colorId)
        binding.avatarStackView.setAvatarBorderColor(color)

        state = VotersState(
            voters = voters,
            votersCount = votersCount,
            isAnonymous = isAnonymous,
            ownMessage = isOwnMessage
        )
    }

    private fun render() {
        val state = state
        if (state == null) {
            binding.root.hide()
            return
        }

        if (state.isAnonymous) {
            showAnonymousVoters()
        } else {
            showVoters(state.voters)
        }

        updateCountText(state.votersCount)
    }

    private fun showVoters(voters: Array<ReducedUserInfo>?) {
        val view = binding.titleView

        view.hide()
        binding.dividerView.hide()

        // A null or empty voter array hides the avatar stack; the count text still comes from
        // votersCount.
        if (voters.isNullOrEmpty()) {
            binding.avatarStackView.hide()
        } else {
            binding.avatarStackView.show()
            binding.avatarStackView.setCount(voters.size)

            // Closes the listeners from an earlier render so that each slot is fed by one
            // subscription.
            clearVoterCallbacks()
            // Each voter's index is the avatar slot its listener updates, so the third voter fills
            // slot 2.
            voters.forEachIndexed { index, member ->
                val subscription = displayUserObservable.subscribe(member.userId, Dimen.voterAvatarSize, VoterCallback(index))
                subscriptions.add(subscription)
            }
        }
    }

    private fun showAnonymousVoters() {
        binding.titleView.show()
        binding.dividerView.show()
        binding.avatarStackView.hide()
    }

    private fun updateCountText(votersCount: Int) {
        // Zero uses its own string; any other count selects a plural form and is also the format
        // argument, so 3 picks the form for 3 and inserts 3.
        binding.subtitleView.text = if (votersCount == 0) {
            activity.getString(StringRes.pollNoVotes)
        } else {
            activity.resources.getQuantityString(PluralResIds.pollVotes, votersCount, votersCount)
        }
    }

    private fun clearVoterCallbacks() {
        subscriptions.forEach { it.close() }
        subscriptions.clear()
    }

    private inner class VoterCallback(private val position: Int) : DisplayUserListener {
        override fun onUserDataChanged(userData: DisplayUserData) {
            binding.avatarStackView.setAvatar(userData.avatar, position)
        }
    }

    class VotersState(
        val voters: Array<ReducedUserInfo>?,
        val votersCount: Int,
        val isAnonymous: Boolean,
        private val ownMessage: Boolean
    )

    /**
     * Delegate behind state, starting at null; every assignment, even of an equal value, clears
     * needsRender and runs the attach check.
     */
    private inner class VotersProperty : ObservableProperty<VotersState?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: VotersState?,
            newValue: VotersState?
        ) {
            needsRender = false
            // Renders at once only when attached; otherwise the new state waits for the next
            // attach.
            if (isAttached()) {
                render()
            }
        }
    }
}
