/*
 * Lists the screens that can host a user carousel, each with a fixed host name string.
 */
package com.yandex.messaging.ui.usercarousel

enum class UserCarouselHost(val hostName: String) {
    ContactsChooser(hostName = "contacts_chooser"),
    Chatlist(hostName = "chatlist"),
    Search(hostName = "search"),
    Sharing(hostName = "sharing"),
    Meeting(hostName = "meeting")
}
