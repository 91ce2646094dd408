package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json

/**
 * A chat's or a user's metadata from the backend: the chat bar, the call settings, the complaint
 * actions (URIs tried in turn), the chat's mini-app page and whether its important messages list is shown.
 */
class Metadata {
    @Json(name = "chatbar")
    var chatbar: Chatbar? = null

    @Json(name = "calls_settings")
    var callsSettings: CallsSettings? = null

    @Json(name = "complain_action")
    var complainAction: Array<String>? = null

    @Json(name = "miniapp_url")
    var miniappUrl: String? = null

    @Json(name = "view_importants_list")
    var viewImportantsList: Boolean = false

    /** The bar shown above the chat (stored as sent). */
    class Chatbar

    /** The chat's call settings: whether the feedback asked after a call is skipped. */
    class CallsSettings {
        @Json(name = "skip_feedback")
        var skipFeedback: Boolean = false
    }
}
