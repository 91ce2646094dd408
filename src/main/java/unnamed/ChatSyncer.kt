package unnamed

/** Brings one chat up to date with the backend (the chat scope's sync step). */
fun interface ChatSyncer {
    suspend fun sync()
}
