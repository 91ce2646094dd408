package com.yandex.passport.internal.ui.bouncer.model

/** Keeps the text the sign-in page saves, to hand it back with the sign-in's result. */
internal class AdditionalInfoSaver {
    private var info: String? = null

    fun save(info: String) {
        this.info = info
    }

    fun load(): String? = info
}
