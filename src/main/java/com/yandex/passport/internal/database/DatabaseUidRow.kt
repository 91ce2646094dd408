package com.yandex.passport.internal.database

import android.database.Cursor

/**
 * A row of the children table: a child account's uid under its parent's name.
 */
class DatabaseUidRow(
    val parentName: String,
    val uid: Long,
    val isDeleted: Boolean,
) {
    companion object {
        fun fromCursor(cursor: Cursor): DatabaseUidRow = DatabaseUidRow(
            cursor.getString(cursor.getColumnIndexOrThrow("parent_name")),
            cursor.getLong(cursor.getColumnIndexOrThrow("uid")),
            cursor.getInt(cursor.getColumnIndexOrThrow("is_deleted")) != 0,
        )
    }
}
