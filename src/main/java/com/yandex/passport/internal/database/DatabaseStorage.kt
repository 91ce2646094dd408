package com.yandex.passport.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yandex.passport.internal.entities.ClientToken

/**
 * The store of client tokens that earlier versions of the SDK kept, by the account's display
 * login. Tokens are only read out of it (and moved to [DatabaseHelper]) or dropped.
 */
class DatabaseStorage(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tokens (login TEXT NOT NULL, client_id TEXT NOT NULL, token TEXT NOT NULL, " +
                "PRIMARY KEY (login, client_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun getClientToken(login: String?, clientId: String): ClientToken? {
        if (login == null) return null
        return readableDatabase.query(
            "tokens", arrayOf("token"), "login = ? AND client_id = ?", arrayOf(login, clientId), null, null, null
        ).use { cursor -> if (cursor.moveToFirst()) ClientToken(cursor.getString(0), clientId) else null }
    }

    fun dropClientToken(token: String): Int = writableDatabase.delete("tokens", "token = ?", arrayOf(token))

    fun dropAccount(login: String?): Int =
        if (login == null) 0 else writableDatabase.delete("tokens", "login = ?", arrayOf(login))

    companion object {
        const val DATABASE_NAME = "passport_legacy.db"
        const val VERSION = 1
    }
}
