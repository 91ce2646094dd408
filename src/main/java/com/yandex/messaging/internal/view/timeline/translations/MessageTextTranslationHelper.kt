package com.yandex.messaging.internal.view.timeline.translations

import unnamed.MessageStatusView
import unnamed.ReactionsHelper

/** A message row's translation of its text: shown in place of the text while it is on. */
interface MessageTextTranslationHelper {

    fun isTranslated(): Boolean

    /** The translated text, or null while the row shows the original. */
    fun getTranslatedText(): String?

    /** Back to the original text, as a recycled row starts. */
    fun reset()

    /** Makes a row's helper (null where the row's text has no translation); the rows take it among their dependencies. */
    fun interface Factory {
        fun create(reactionsHelper: ReactionsHelper, statusView: MessageStatusView): MessageTextTranslationHelper?
    }
}
