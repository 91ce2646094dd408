package com.yandex.quark.webchat

import android.content.Context
import com.yandex.quark.contracts.QuarkFeature

/** The web chat feature: makes web chat views bound to the running Quark. */
interface WebChatFeature : QuarkFeature {
    fun makeWebChat(context: Context): WebChatViewController
}
