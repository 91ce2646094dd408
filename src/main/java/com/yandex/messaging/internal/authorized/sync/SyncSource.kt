/*
 * Lists the reasons a sync can be requested. Each constant's logName equals its own name.
 */
package com.yandex.messaging.internal.authorized.sync

enum class SyncSource(val logName: String) {
    Sync("Sync"),
    LazySync("LazySync"),
    Notification("Notification"),
    ThreadFetcher("ThreadFetcher"),
    MeetingCall("MeetingCall"),
    MarkAsReadAction("MarkAsReadAction"),
    LastMessageApi("LastMessageApi"),
    UnreadCountApi("UnreadCountApi")
}
