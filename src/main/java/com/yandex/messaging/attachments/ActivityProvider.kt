/*
 * Supplies callers with an Activity, obtained through a nested Builder.
 */
package com.yandex.messaging.attachments

import android.app.Activity

interface ActivityProvider {
    fun getActivity(): Activity

    interface Builder {
        fun build(): ActivityProvider
    }
}
