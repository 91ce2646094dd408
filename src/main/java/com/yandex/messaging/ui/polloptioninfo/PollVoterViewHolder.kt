/*
 * Binds one voter row: the voter's name plus an avatar loaded asynchronously. Views are looked up
 * once, and the row's unused icons, badge and marker are hidden at construction. `bind` sets the
 * name at once and starts the avatar load in `mainScope`, keeping the job so that a later `bind`
 * or `unbind` can cancel it.
 */
package com.yandex.messaging.ui.polloptioninfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.FadingDrawable
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DisplayUtils
import com.yango.driver.beta.R
import unnamed.setInvisible
import unnamed.setVisible

internal class PollVoterViewHolder(
    itemView: View,
    private val avatarLoader: MessengerAvatarLoader,
    private val mainScope: CoroutineScope
) : RecyclerView.ViewHolder(itemView) {

    /**
     * `!!` makes a layout missing any of these ids fail at holder creation rather than at bind
     * time.
     */
    private val avatarView = itemView.findViewById<AvatarImageView>(R.id.avatar)!!
    private val nameView = itemView.findViewById<TextView>(R.id.name)!!
    private val badgeView = itemView.findViewById<View>(R.id.badge)!!
    private val markerView = itemView.findViewById<View>(R.id.marker)!!

    private var bindJob: Job? = null

    init {
        itemView.findViewById<View>(R.id.statusIcon)!!.setInvisible()
        itemView.findViewById<View>(R.id.actionIcon)!!.setInvisible()

        avatarView.setVisible()
        nameView.setVisible()
        badgeView.setInvisible()
        markerView.setInvisible()
    }

    fun bind(vote: PollInfoResponse.Vote) {
        val user = vote.userInfo
        nameView.text = user.displayName

        // A recycled holder may still be loading an earlier voter's avatar; cancelling it stops a
        // slower old load from overwriting the new one.
        bindJob?.cancel()
        bindJob = mainScope.launch {
            // The request asks for a 42 dp square converted to pixels, and a null display name is
            // passed as an empty string.
            val request = AvatarRequest.create(
                user.avatarId,
                DisplayUtils.dpToPxInt(42),
                user.displayName ?: "",
                user.userId
            )
            val result = avatarLoader.load(request)
            FadingDrawable.setBitmap(avatarView, result.bitmap, false, result.from)
        }
    }

    fun unbind() {
        // Clearing the reference after cancelling makes repeated `unbind` calls no-ops until the
        // next `bind`.
        bindJob?.let {
            it.cancel()
            bindJob = null
        }
    }
}
