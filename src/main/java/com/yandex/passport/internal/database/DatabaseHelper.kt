package com.yandex.passport.internal.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yandex.passport.data.network.GetChildrenInfoRequest
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription
import com.yandex.passport.internal.usecase.CommonDecryptUseCase
import com.yandex.passport.internal.usecase.ValueEncryptor

/**
 * The SDK's database: client tokens, one per account and client; the child accounts known under a
 * parent's name; the backup of the device's accounts (their master tokens written through
 * [valueEncryptor], read through [decryptUseCase]); the accounts subscribed to pushes.
 */
class DatabaseHelper internal constructor(
    context: Context,
    private val valueEncryptor: ValueEncryptor,
    private val decryptUseCase: CommonDecryptUseCase,
) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION), ClientTokenDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tokens (uid INTEGER NOT NULL, environment INTEGER NOT NULL, client_id TEXT NOT NULL, " +
                "token TEXT NOT NULL, PRIMARY KEY (uid, environment, client_id))"
        )
        createChildren(db)
        createAccountsBackup(db)
        createSubscriptions(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3) createChildren(db)
        if (oldVersion < 4) createAccountsBackup(db)
        if (oldVersion < 5) createSubscriptions(db)
    }

    /** The client token DAO: this database's tokens table. */
    fun getClientTokenDao(): ClientTokenDao = this

    /** The backup of the device's accounts, the uids added on this device and each account's last action. */
    private fun createAccountsBackup(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE accounts (name TEXT NOT NULL PRIMARY KEY, master_token_value TEXT, uid TEXT, " +
                "user_info TEXT, stash TEXT)"
        )
        db.execSQL("CREATE TABLE local_uids (uid TEXT NOT NULL PRIMARY KEY)")
        db.execSQL(
            "CREATE TABLE accounts_last_action (uid TEXT NOT NULL PRIMARY KEY, timestamp INTEGER NOT NULL, " +
                "last_action TEXT NOT NULL)"
        )
    }

    /** The accounts as the last backup kept them. */
    fun getAccountRows(): List<AccountRow> =
        readableDatabase.query("accounts", arrayOf("name", "master_token_value", "uid", "user_info", "stash"), null, null, null, null, null)
            .use { cursor ->
                val rows = mutableListOf<AccountRow>()
                while (cursor.moveToNext()) {
                    rows += AccountRow(cursor.getString(0), decryptUseCase.decryptValue(cursor.getString(1)).getOrNull(), cursor.getString(2), cursor.getString(3), cursor.getString(4))
                }
                rows
            }

    /** The backup now holds [rows] only. */
    fun replaceAccountRows(rows: List<AccountRow>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete("accounts", null, null)
            rows.forEach { row ->
                db.insert("accounts", null, ContentValues().apply {
                    put("name", row.name)
                    put("master_token_value", valueEncryptor.encryptValue(row.masterTokenValue).getOrDefault(row.masterTokenValue))
                    put("uid", row.uid)
                    put("user_info", row.userInfo)
                    put("stash", row.stash)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The uids of the accounts added on this device (an account removed later stays one). */
    fun getLocalUids(): List<Uid> =
        readableDatabase.query("local_uids", arrayOf("uid"), null, null, null, null, null).use { cursor ->
            val uids = mutableListOf<Uid>()
            while (cursor.moveToNext()) Uid.deserialize(cursor.getString(0))?.let { uids += it }
            uids
        }

    fun addLocalUid(uid: Uid) {
        writableDatabase.insertWithOnConflict(
            "local_uids", null, ContentValues().apply { put("uid", uid.serialize()) }, SQLiteDatabase.CONFLICT_IGNORE
        )
    }

    /** The account's last action on this device and when it was taken. */
    fun putLastAction(uid: Uid, timestamp: Long, lastAction: String) {
        writableDatabase.insertWithOnConflict(
            "accounts_last_action", null,
            ContentValues().apply {
                put("uid", uid.serialize())
                put("timestamp", timestamp)
                put("last_action", lastAction)
            },
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun getLastAction(uid: Uid): Pair<Long, String>? =
        readableDatabase.query(
            "accounts_last_action", arrayOf("timestamp", "last_action"), "uid = ?", arrayOf(uid.serialize()), null, null, null
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) to cursor.getString(1) else null }

    private fun createChildren(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE children (parent_name TEXT NOT NULL, uid INTEGER NOT NULL, is_deleted INTEGER NOT NULL DEFAULT 0)"
    )

    /** The children of [parentName] that are not marked as deleted (ChildrenDao's query). */
    fun getUidRows(parentName: String): List<DatabaseUidRow> =
        readableDatabase.rawQuery(
            "SELECT * FROM children WHERE parent_name  = ? AND is_deleted = ?", arrayOf(parentName, "0")
        ).use { cursor ->
            val list = mutableListOf<DatabaseUidRow>()
            while (cursor.moveToNext()) list += DatabaseUidRow.fromCursor(cursor)
            list
        }

    private fun createSubscriptions(db: SQLiteDatabase) = db.execSQL("CREATE TABLE subscriptions (uid TEXT NOT NULL PRIMARY KEY)")

    /** The accounts subscribed to pushes, by serialized uid. */
    internal fun getSubscribedUids(): List<Uid> =
        readableDatabase.query("subscriptions", arrayOf("uid"), null, null, null, null, null).use { cursor ->
            buildList { while (cursor.moveToNext()) Uid.deserialize(cursor.getString(0))?.let { add(it) } }
        }

    internal fun putSubscription(uid: Uid) {
        writableDatabase.insertWithOnConflict("subscriptions", null, ContentValues().apply { put("uid", uid.serialize()) }, SQLiteDatabase.CONFLICT_IGNORE)
    }

    internal fun deleteSubscription(uid: Uid): Int =
        writableDatabase.delete("subscriptions", "uid = ?", arrayOf(uid.serialize()))

    override fun saveClientToken(uid: Uid, token: ClientToken) {
        val values = ContentValues().apply {
            put("uid", uid.value)
            put("environment", uid.environment.integer)
            put("client_id", token.decryptedClientId)
            put("token", token.value)
        }
        writableDatabase.insertWithOnConflict("tokens", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun getClientToken(uid: Uid, clientId: String): ClientToken? =
        readableDatabase.query(
            "tokens", arrayOf("token"), "uid = ? AND environment = ? AND client_id = ?",
            arrayOf(uid.value.toString(), uid.environment.integer.toString(), clientId), null, null, null
        ).use { cursor -> if (cursor.moveToFirst()) ClientToken(cursor.getString(0), clientId) else null }

    /** A client token stored for the account (the first found), or null. */
    fun getClientTokenValue(uid: Uid): String? =
        readableDatabase.query(
            "tokens", arrayOf("token"), "uid = ? AND environment = ?",
            arrayOf(uid.value.toString(), uid.environment.integer.toString()), null, null, null
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }

    /**
     * Returns how many rows were removed: 0 when the token is not stored.
     */
    fun dropClientToken(token: String): Int =
        writableDatabase.delete("tokens", "token = ?", arrayOf(token))

    fun dropAccount(uid: Uid): Int =
        writableDatabase.delete(
            "tokens", "uid = ? AND environment = ?",
            arrayOf(uid.value.toString(), uid.environment.integer.toString())
        )

    /** The family members kept under the account named [displayLogin] go (the account was deleted). */
    fun removeDisplayLogin(displayLogin: String?): Int {
        displayLogin ?: return 0
        return writableDatabase.delete("children", "parent_name = ?", arrayOf(displayLogin))
    }

    /**
     * The family members of the account named [parentName] replace its children that are not marked
     * deleted (an account without a name keeps none).
     */
    fun updateMembers(parentName: String?, members: List<GetChildrenInfoRequest.Member>) {
        parentName ?: return
        childrenDao.replaceChildren(parentName, members)
    }

    private val childrenDao = ChildrenDao({ readableDatabase }, { writableDatabase })

    companion object {
        const val DATABASE_NAME = "passport.db"
        const val VERSION = 5
    }
}
