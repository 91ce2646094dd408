/*
 * Binds a timeline row for a voice message. It shows either the decoded waveform or the recognized
 * text, drives playback through AudioPlayerViewController, and round-trips the text collapse state
 * and playlist through a ViewState bind state. bind first resets isStateApplied and applies any
 * ViewState passed in. bindVoiceMessage then asks the playlist factory for a playlist only when no
 * state was restored. Text toggles and player updates publish a fresh ViewState through
 * onBindStateChanged, and unbind releases both the player controller and the overlay.
 */
package unnamed

import com.yango.driver.beta.R

import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.messaging.audio.AudioPlayerViewController
import com.yandex.messaging.audio.AudioTrack
import com.yandex.messaging.audio.Playlist
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.view.timeline.BaseMessageViewHolder
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.views.WaveformView

abstract class VoiceMessageViewHolder(isOwn: Boolean, itemView: View, dependencies: TimelineDependencies) :
    BaseMessageViewHolder(isOwn, itemView, dependencies) {
    /**
     * Despite the field name, this is the playlist factory; it is used only to look up a Playlist
     * for a server message.
     */
    private val audioController = dependencies.playlistFactory
    /**
     * Each lookup uses `!!`, so construction throws if the inflated layout lacks any of these ids.
     */
    private val recognizedContainer = itemView.findViewById<ViewGroup>(R.id.timeline_message_voice_text_container)!!
    private val waveformContainer = itemView.findViewById<View>(R.id.timeline_message_waveform_container)!!
    private val recognizedTextView = itemView.findViewById<TextView>(R.id.timeline_message_voice_text)!!
    /**
     * Controls collapse and truncation of recognizedTextView; bind attaches it to the item view's
     * listener.
     */
    private val textExpander = ExpandableTextController(recognizedTextView)
    private val waveformView = itemView.findViewById<WaveformView>(R.id.timeline_message_waveform)!!
    private val playerController = AudioPlayerViewController(
        dependencies.playerHolder,
        itemView.findViewById<ImageView>(R.id.timeline_message_audio_play)!!,
        itemView.findViewById<ImageView>(R.id.timeline_message_audio_pause)!!,
        itemView.findViewById<ImageView>(R.id.timeline_message_voice_loading)!!,
        waveformView,
        itemView.findViewById<TextView>(R.id.timeline_message_audio_play_time)!!
    )
    /**
     * Set to true in bind when a ViewState was restored, so bindVoiceMessage keeps the restored
     * playlist instead of fetching one.
     */
    private var isStateApplied = false

    init {
        // A tap on collapsed, truncated text expands it first. Any other tap toggles it back.
        recognizedTextView.setOnClickListener { onPlayButtonClick(it) }
    }

    /**
     * Snapshot handed out through onBindStateChanged and given back to bind later, holding the
     * playlist and whether the recognized text is collapsed.
     */
    private data class ViewState(
        var playlist: Playlist? = null,
        var textIsCollapsed: Boolean = true
    ) : BaseTimelineViewHolder.BindState()

    /**
     * Both branches toggle the text and then publish the new collapse state, so a later rebind
     * restores it.
     */
    private fun onPlayButtonClick(view: View?) {
        if (textExpander.isTruncated && textExpander.isCollapsed) {
            textExpander.toggle()
            onBindStateChanged(buildViewState())
        } else {
            textExpander.toggle()
            onBindStateChanged(buildViewState())
        }
    }

    private fun bindVoiceMessage(messageData: VoiceMessageData, serverMessageRef: ServerMessageRef?) {
        // The waveform arrives as a Base64 string; a null string stays null and showWaveform
        // substitutes a default.
        showWaveform(messageData.waveform?.let { Base64.decode(it, Base64.DEFAULT) })
        val recognizedText = messageData.recognizedText
        // A null wasRecognized counts as false, and blank text also falls back to showing the
        // waveform.
        if (messageData.wasRecognized == true && recognizedText != null && !recognizedText.isBlank()) {
            showRecognizedText(recognizedText)
        } else {
            hideContainer(recognizedContainer)
            waveformContainer.visibility = View.VISIBLE
        }
        // Playback is wired only when both a file id and a server reference exist.
        if (messageData.fileId != null && serverMessageRef != null) {
            // On a fresh bind the playlist is fetched and the resulting state is published; a
            // restored state keeps the playlist applied in bind.
            if (!isStateApplied) {
                playerController.playlist = audioController.getPlaylist(serverMessageRef)
                onBindStateChanged(buildViewState())
            }
            // The listener is re-registered on every bind, so each player update publishes a new
            // ViewState.
            playerController.setOnStateChanged { onPlayerUpdated(it) }
        }
    }

    private fun onPlayerUpdated(it: AudioTrack) = onBindStateChanged(buildViewState())

    /**
     * Collapse state is always applied; a null playlist leaves the controller's current playlist
     * in place.
     */
    private fun applyViewState(viewState: ViewState) {
        textExpander.setCollapsed(viewState.textIsCollapsed)
        val playlist = viewState.playlist ?: return
        playerController.playlist = playlist
    }

    private fun getPlaybackPosition(): AudioTrack {
        return playerController.state
    }

    private fun getPlaylist(): Playlist? {
        return playerController.playlist
    }

    protected fun getRecognizedContainer(): ViewGroup {
        return recognizedContainer
    }

    /**
     * Read back from the controller and the expander, so it reflects whatever is currently shown.
     */
    private fun buildViewState(): ViewState {
        return ViewState(
            getPlaylist(),
            textExpander.isCollapsed
        )
    }

    private fun hideContainer(container: ViewGroup) {
        container.visibility = View.GONE
    }

    private fun showRecognizedText(text: String) {
        recognizedContainer.visibility = View.VISIBLE
        recognizedTextView.visibility = View.VISIBLE
        waveformContainer.visibility = View.GONE
        textExpander.setText(text)
    }

    private fun showWaveform(waveform: ByteArray?) {
        // Null or empty data becomes a single zero byte, so the codec and the view always receive
        // at least one sample.
        val decoded = if (waveform == null || waveform.isEmpty()) byteArrayOf(0) else waveform
        val compressed = ByteArrayCodec.compress(decoded)
        waveformView.batchUpdate {
            waveform(compressed)
            // Progress is position divided by duration in float; for example, 1500 over 6000 gives
            // 0.25.
            progress(((getPlaybackPosition().position.toFloat()) / getPlaybackPosition().duration))
        }
    }

    override fun isTextEditable(): Boolean {
        return false
    }

    override fun isBubbleTailVisible(): Boolean {
        return true
    }

    /**
     * Releases the player controller and overlay held for this row before the holder is reused.
     */
    override fun unbind() {
        super.unbind()
        playerController.release()
        overlay().release()
    }

    /**
     * Drawable choice depends on position in the group, starred state, menu availability and
     * translation.
     */
    override fun getBubbleDrawable(bubbles: TimelineBubbleDrawables, isFirstInGroup: Boolean, isLastInGroup: Boolean): Drawable {
        return bubbles.getDrawable(
            isFirstInGroup, isLastInGroup, isStarred(), menuManager.canShowMenu, isTextTranslated()
        )
    }

    override fun canCopyText(): Boolean {
        // Copying is allowed exactly when the message menu can be shown.
        return menuManager.canShowMenu
    }

    /**
     * Uses the recognized text when it is visible and non-empty, otherwise a generic voice-message
     * label; adds the star description and sets it on whichever of text or waveform is showing.
     */
    override fun onStarredChanged(isStarred: Boolean) {
        var currentText: CharSequence? = recognizedTextView.text
        val text = if (recognizedTextView.visibility == View.VISIBLE && !currentText.isNullOrEmpty())
            recognizedTextView.text.toString()
        else
            itemView.context.getString(R.string.messaging_description_unknown_voice_message)
        val textWithStar = appendStarredDescription(text, isStarred)
        if (recognizedTextView.visibility == View.VISIBLE) {
            recognizedTextView.contentDescription = textWithStar
        } else {
            waveformView.contentDescription = textWithStar
        }
    }

    /**
     * Order matters: the flag is reset and the state applied before bindVoiceMessage reads
     * isStateApplied, and the overlay binds last.
     */
    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        super.bind(cursor, state)
        // The cast throws if the cursor holds a different kind of message data.
        val messageData: VoiceMessageData = cursor.messageData as VoiceMessageData
        (itemView as ViewListener).attach(textExpander)
        isStateApplied = false
        if (state is ViewState) {
            applyViewState(state)
            isStateApplied = true
        } else {
            // Without a restored state, the text always starts collapsed.
            textExpander.setCollapsed(true)
        }
        bindVoiceMessage(messageData, cursor.serverMessageRef)
        overlay().bind(MessageUiConfig(state().canShowThreadInfo), cursor, getMessageActionsListener())
    }
}
