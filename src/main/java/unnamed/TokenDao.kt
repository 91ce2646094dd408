package unnamed

import android.database.Cursor

/** One of the messenger database's DAOs (MessagingDatabase.tokenDao): the sticker panel's packs and their order. */
abstract class TokenDao {
    /** The packs in the user's order. */
    abstract fun getPacksCursor(): Cursor

    /** The stickers of those packs, pack by pack in that order. */
    abstract fun getStickersCursor(): Cursor

    /** Stores the user's order of the packs. */
    abstract fun setPackOrder(packIds: Array<String>)
}
