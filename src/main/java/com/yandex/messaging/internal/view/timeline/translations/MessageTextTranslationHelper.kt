package com.yandex.messaging.internal.view.timeline.translations

import unnamed.ChatCursor
import unnamed.ChatTimelineViewHolderDependencies
import unnamed.MessageStatusView
import unnamed.ReactionsHelper
import unnamed.TextRenderer

/** A message row's translation of its text: shown in place of the text while it is on. */
interface MessageTextTranslationHelper {

    fun isTranslated(): Boolean

    /** The translated text, or null while the row shows the original. */
    fun getTranslatedText(): String?

    /** The text row's renderer for the bound message of the timeline's chat: it shows the translation while that is on. */
    fun bindRenderer(cursor: ChatCursor, renderer: TextRenderer, chat: ChatTimelineViewHolderDependencies)

    /** Back to the original text, as a recycled row starts. */
    fun reset()

    /** Makes a row's helper (null where the row's text has no translation); the rows take it among their dependencies. */
    fun interface Factory {
        fun create(reactionsHelper: ReactionsHelper, statusView: MessageStatusView): MessageTextTranslationHelper?
    }
}
