package unnamed

import com.yandex.messaging.internal.ChatInfo

/** Whether the timeline's rows show their thread's info (its counter): not inside a thread itself. */
fun shouldShowThreadInfo(chatInfo: ChatInfo): Boolean = !chatInfo.isThread
