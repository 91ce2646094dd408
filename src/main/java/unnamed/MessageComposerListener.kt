/*
 * Callbacks for each kind of outgoing message: text, text with forwards or callback data,
 * attachments, stickers, forwards and polls. Every method has an empty body, so an implementer
 * overrides only the sends it handles, and the rest do nothing when called.
 */
package unnamed

import com.yandex.messaging.domain.poll.PollMessageDraft
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo

interface MessageComposerListener {
  fun sendText(text: String?, urlPreviewDisabled: Boolean, mentionedGuids: Array<String>?) { }
  fun sendTextWithForwards(
    text: String?,
    urlPreviewDisabled: Boolean,
    forwards: Array<ForwardMessageRef>?,
    mentionedGuids: Array<String>?,
  ) { }
  fun sendTextWithCallback(text: String?, callbackData: Map<String, Any>?, forcedTranslation: String?) { }
  fun sendAttaches(
    attaches: List<AttachInfo>,
    description: String?,
    mentionedGuids: Array<String>?,
    forwards: Array<ForwardMessageRef>?,
  ) { }
  fun sendSticker(packId: String, stickerId: String) { }
  fun forwardMessages(forwards: Array<ForwardMessageRef>?) { }
  fun sendPoll(draft: PollMessageDraft) { }
}
