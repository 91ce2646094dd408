package unnamed

import com.yandex.messaging.ChatRequest

/** What one mini-app component is made for (MiniAppComponent.Builder.setConfiguration): the chat it is shown in. */
class MiniAppConfiguration(val chatRequest: ChatRequest)
