/*
 * Keeps each chat's admin user ids in the chat_admin table through Room. replaceAdmins runs a
 * delete of the chat's rows and then one insert per id inside a single transaction, so the delete
 * and the inserts commit together.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ChatAdminDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    abstract fun insertAdmin(adminEntity: AdminEntity?): Long

    fun replaceAdmins(chatId: Long, admins: Array<String>?) {
        runInTransaction { this.insertAdminsInTransaction(chatId, admins, it) }
    }

    private fun insertAdminsInTransaction(
        chatId: Long,
        admins: Array<String>?,
        dao: ChatAdminDao
    ) {
        // The old rows are removed first, so a null array leaves the chat with no admins instead
        // of keeping the previous ones.
        dao.deleteAdmins(chatId)
        if (admins == null) {
            return
        }
        for (admin in admins) {
            // Room's insert returns the new row id, or -1 when no row was written, and this check
            // compares against that value.
            Assertions.assertNotEquals(
                -1,
                dao.insertAdmin(AdminEntity(internalChatId = chatId, userId = admin))
            )
        }
    }

    @Transaction
    open fun runInTransaction(block: (ChatAdminDao) -> Unit) {
        block.invoke(this)
    }

    @Query("select user_id from chat_admin where internal_chat_id = :chatId")
    abstract fun getAdmins(chatId: Long): List<String?>?

    @Query("delete from chat_admin where internal_chat_id = :chatId")
    abstract fun deleteAdmins(chatId: Long): Int
}
