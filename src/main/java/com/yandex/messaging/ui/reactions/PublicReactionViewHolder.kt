/*
 * Shows one public reaction in a list row: the reacting user's name, a formatted time, an avatar
 * loaded asynchronously and the reaction image fetched by type. bind starts the avatar load on the
 * given main scope and keeps its job, so a later bind or unbind cancels it before a recycled row
 * can receive a stale avatar. Tapping the row passes the user's id to the optional callback.
 */
package com.yandex.messaging.ui.reactions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yandex.images.FadingDrawable
import com.yandex.images.ImageManager
import com.yango.driver.beta.R
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader

import java.util.Date

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.DateFormatter
import unnamed.DisplayUtils
import unnamed.Reaction
import unnamed.setVisible

class PublicReactionViewHolder(
    itemView: View,
    private val avatarLoader: MessengerAvatarLoader,
    private val mainScope: CoroutineScope,
    private val reactionsUrl: String,
    private val dateFormatter: DateFormatter,
    private val imageManager: ImageManager,
    private val onClickCallback: ((String) -> Unit)?,
) : RecyclerView.ViewHolder(itemView) {
    private val avatarView = itemView.requireViewById<AvatarImageView>(R.id.reaction_user_avatar)
    private val nameView = itemView.requireViewById<TextView>(R.id.reaction_user_name)
    private val reactionImageView = itemView.requireViewById<ImageView>(R.id.reaction_image)
    private val timeView = itemView.requireViewById<TextView>(R.id.reaction_time)
    /**
     * One 32dp pixel size serves both the avatar request and the reaction image's width and
     * height.
     */
    private val avatarSize = DisplayUtils.dpToPxInt(32)

    private var bindJob: Job? = null

    /**
     * bind never changes visibility, so the avatar and name are made visible once here.
     */
    init {
        avatarView.setVisible()
        nameView.setVisible()
    }

    public final fun bind(reaction: Reaction) {
        val userInfo = reaction.userInfo
        // The listener is replaced on every bind so a tap reports the reaction currently shown.
        itemView.setOnClickListener {
            onReactionClicked(reaction, it)
        }
        nameView.text = userInfo.displayName
        // Reaction timestamps are stored in microseconds.
        val date = Date(
            reaction.timestamp.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds
        )
        timeView.text = dateFormatter.format(date)
        // Cancelling first keeps an earlier, slower avatar load from overwriting this row after
        // recycling.
        bindJob?.cancel()
        bindJob = mainScope.launch {
            loadAvatar(userInfo)
        }
        // This load runs outside bindJob, so unbind does not cancel it.
        loadReactionImage(reaction.type)
    }

    /**
     * Only the pending avatar load stops; the views keep their current content.
     */
    public final fun unbind() {
        bindJob?.cancel()
        bindJob = null
    }

    private suspend fun loadAvatar(userInfo: ReducedUserInfo) {
        val request = AvatarRequest.create(
            userInfo.avatarId,
            avatarSize,
            userInfo.displayName.orEmpty(),
            userInfo.userId
        )
        val bitmap = avatarLoader.load(request)
        FadingDrawable.setBitmap(avatarView, bitmap.bitmap, false, bitmap.from)
    }

    private fun loadReactionImage(type: Int) {
        // The URL is the base plus the type number, e.g. type 3 appends "3".
        imageManager.load(reactionsUrl + type)
            .width(avatarSize)
            .height(avatarSize)
            .into(reactionImageView)
    }

    private fun onReactionClicked(reaction: Reaction, view: View) {
        // With no callback set, a tap does nothing.
        onClickCallback?.invoke(reaction.userInfo.userId)
    }

    companion object {
        public const val MAX_REACTION_COUNT: Int = 8
    }
}
