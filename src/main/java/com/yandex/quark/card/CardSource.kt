package com.yandex.quark.card

import android.net.Uri

import java.io.Serializable

public data class CardSource internal constructor(
    public val sourceUrl: Uri
) : Serializable {
    public companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form stable when this class is recompiled.
         */
        private const val serialVersionUID = 1L
    }
}
