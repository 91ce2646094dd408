package com.yandex.messaging.core.net.entities

/**
 * The user's privacy settings bucket: for each category (calls, invites, online status, private
 * chats, search) the chosen option, or null where the bucket does not carry it.
 */
class PrivacyBucket(val value: Value = Value()) {

    class Value {
        var calls: Int? = null
        var invites: Int? = null
        var onlineStatus: Int? = null
        var privateChats: Int? = null
        var search: Int? = null
    }

    /** One category's option; [accept] dispatches on the category. */
    sealed class PrivacyData(val value: Int) {
        abstract fun <T> accept(handler: PrivacyHandler<T>): T
    }

    class CallsPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> accept(handler: PrivacyHandler<T>): T = handler.onCalls()
    }

    class InvitesPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> accept(handler: PrivacyHandler<T>): T = handler.onInvites()
    }

    class OnlineStatusPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> accept(handler: PrivacyHandler<T>): T = handler.onOnlineStatus()
    }

    class PrivateChatsPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> accept(handler: PrivacyHandler<T>): T = handler.onPrivateChats()
    }

    class SearchPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> accept(handler: PrivacyHandler<T>): T = handler.onSearch()
    }

    /** One answer per privacy category. */
    interface PrivacyHandler<T> {
        fun onCalls(): T
        fun onInvites(): T
        fun onOnlineStatus(): T
        fun onPrivateChats(): T
        fun onSearch(): T
    }

    companion object {
        /** Sets the category named [fieldName] (the stored names: calls, invites, online_status, private_chats, search); other names are ignored. */
        @JvmStatic
        fun setValue(value: Value, fieldName: String, option: Int) {
            when (fieldName) {
                "calls" -> value.calls = option
                "invites" -> value.invites = option
                "online_status" -> value.onlineStatus = option
                "private_chats" -> value.privateChats = option
                "search" -> value.search = option
            }
        }

        /** The categories [value] carries, one PrivacyData each. */
        @JvmStatic
        fun fromValueToList(value: Value): List<PrivacyData> = listOfNotNull(
            value.calls?.let(::CallsPrivacyData),
            value.invites?.let(::InvitesPrivacyData),
            value.onlineStatus?.let(::OnlineStatusPrivacyData),
            value.privateChats?.let(::PrivateChatsPrivacyData),
            value.search?.let(::SearchPrivacyData),
        )
    }
}
