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

    /** The bar shown above the chat (stored as sent): a title, a subtitle, a picture and a button. */
    class Chatbar {
        @Json(name = "title")
        var title: Text? = null

        @Json(name = "subtitle")
        var subtitle: Text? = null

        @Json(name = "img")
        var img: String? = null

        @Json(name = "button")
        var button: ChatbarButton? = null
    }

    /** The chat bar's button: its title, colors and the links tried in turn when it is pressed. */
    class ChatbarButton {
        @Json(name = "title")
        var title: Text? = null

        @Json(name = "text_color")
        var textColor: String? = null

        @Json(name = "bg_color")
        var bgColor: String? = null

        @Json(name = "links")
        var links: Array<String> = emptyArray()
    }

    /** A text of the chat bar: a string resource's name, else the text itself. */
    class Text {
        @Json(name = "loc_key")
        var locKey: String? = null

        @Json(name = "text")
        var text: String = ""
    }

    /** The chat's call settings: whether the feedback asked after a call is skipped. */
    class CallsSettings {
        @Json(name = "skip_feedback")
        var skipFeedback: Boolean = false
    }
}
