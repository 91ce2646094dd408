/*
 * Sends the database size and the chat, thread and message counts as one analytics event.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

class CacheSizeReporter(
    private val analytics: MessengerAnalytics,
    private val databaseProxy: MessagingDatabase,
    private val appDatabase: MessagingDatabase,
) {

    /**
     * After the event name, arguments alternate label and value; the size comes from
     * databaseProxy, while every count is queried synchronously from appDatabase's DAOs.
     */
    fun reportCacheSize() {
        analytics.reportEvent(
            "cache size",
            "db size",
            databaseProxy.databaseSize,
            "number of chats",
            appDatabase.chatDao.getChatCount(),
            "number of threads",
            appDatabase.chatDao.getThreadCount(),
            "number of messages",
            appDatabase.messageCountDao.getMessageCount(),
        )
    }
}
