package unnamed

import com.yandex.messaging.backend.MessengerBackend

/**
 * Adds chats to the user's favourites and takes them out: the change goes to the backend (its
 * stand-in, [MessengerBackend]; the first commit gives no call for it). The callers hear no answer.
 */
class FavoriteActionsImpl : FavoriteActions {
    override fun addToFavorites(chatId: String) {
        MessengerBackend.request { }
    }

    override fun removeFromFavorites(chatId: String) {
        MessengerBackend.request { }
    }
}
