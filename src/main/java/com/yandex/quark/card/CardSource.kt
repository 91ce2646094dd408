package com.yandex.quark.card

import android.net.Uri

import java.io.Serializable

public data class CardSource internal constructor(
    public val sourceUrl: Uri
) : Serializable {
    /** Uri is not Serializable, so the stream holds the link as its text and reads it back as a CardSource. */
    private fun writeReplace(): Any = SerializedForm(sourceUrl.toString())

    private class SerializedForm(private val sourceUrl: String) : Serializable {
        private fun readResolve(): Any = CardSource(Uri.parse(sourceUrl))
    }

    public companion object {
        /**
         * A fixed serialVersionUID; the stream itself holds SerializedForm in this class's place.
         */
        private const val serialVersionUID = 1L
    }
}
