/*
 * Lists the SDK's own announcement reasons. Each constant's reason is the lower-case string sent
 * with the announcement, so ACCOUNTS_SYNC sends "accounts_sync".
 */
package com.yandex.passport.internal.analytics.events

/**
 * The SDK's own reasons for announcing account changes.
 */
enum class AnnouncingEvent(override val reason: String) : AnnouncingReason {
    ACCOUNT_ADDED("account_added"),
    ACCOUNT_UPDATED("account_updated"),
    MASTER_TOKEN_DROPPED("master_token_dropped"),
    MASTER_ACCOUNT_REMOVED("master_account_removed"),
    ACCOUNTS_SYNC("accounts_sync"),
    ACCOUNTS_LOGOUT("accounts_logout"),
}
