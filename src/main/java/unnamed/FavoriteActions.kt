package unnamed

/** Adds chats to the user's favourites and takes them out (the user scope's; UserComponent.favoriteActions). */
interface FavoriteActions {
    fun addToFavorites(chatId: String)

    fun removeFromFavorites(chatId: String)
}
