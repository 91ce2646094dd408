package com.yandex.quark.deeplink

import android.net.Uri

/**
 * Обрабатывает deeplink.
 * Параметр `original` - deeplink, который нужно обработать.
 * Возвращаемое значение - обработанный deeplink.
 */
fun interface DeeplinkWrapper {

    fun wrap(original: Uri): Uri

    companion object {
        /**
         * Identity wrapper: returns the same Uri instance it is given, unchanged.
         */
        val DUMMY = DeeplinkWrapper { it }
    }
}
