package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.Cursor
import com.yandex.passport.data.network.GetChildrenInfoRequest

/**
 * A row of the children table: a child account's uid under its parent's name.
 */
class DatabaseUidRow(
    val parentName: String,
    val uid: Long,
    val isDeleted: Boolean,
) {
    /** The row as the children table takes it. */
    fun toContentValues() = ContentValues().apply {
        put("parent_name", parentName)
        put("uid", uid)
        put("is_deleted", if (isDeleted) 1 else 0)
    }

    companion object {
        /** A family member of the account named [parentName], not deleted. */
        fun create(parentName: String, member: GetChildrenInfoRequest.Member) = DatabaseUidRow(parentName, member.uid, false)

        fun fromCursor(cursor: Cursor): DatabaseUidRow = DatabaseUidRow(
            cursor.getString(cursor.getColumnIndexOrThrow("parent_name")),
            cursor.getLong(cursor.getColumnIndexOrThrow("uid")),
            cursor.getInt(cursor.getColumnIndexOrThrow("is_deleted")) != 0,
        )
    }
}
