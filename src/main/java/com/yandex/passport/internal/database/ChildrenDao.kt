/*
 * Keeps child account rows in the "children" table, grouped by parent name and flagged by
 * is_deleted. Each operation calls the lambdas again to get a database handle. replaceChildren
 * deletes the parent's non-deleted rows and then writes the new list through insertChildren inside
 * one transaction.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.data.network.GetChildrenInfoRequest

class ChildrenDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase,
) {
    /** Returns the children of [parentName] that are not marked as deleted. */
    fun getChildren(parentName: String): List<DatabaseUidRow> {
        val list = mutableListOf<DatabaseUidRow>()
        return readableDatabase().rawQuery(
            "SELECT * FROM children WHERE parent_name  = ? AND is_deleted = ?",
            arrayOf(parentName, "0"),
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // Walks every row from first to last; if the query matches nothing, moveToFirst is
                // false and the empty list is returned.
                while (!cursor.isAfterLast) {
                    list += DatabaseUidRow.fromCursor(cursor)
                    cursor.moveToNext()
                }
            }

            list
        }
    }

    /**
     * Unlike the replace path, this ignores is_deleted and so also removes rows flagged as
     * deleted.
     */
    fun deleteChildren(parentName: String) {
        writableDatabase().delete(
            "children",
            "parent_name  = ?",
            arrayOf(parentName),
        )
    }

    private fun insertChildren(children: List<DatabaseUidRow>) {
        val db = writableDatabase()
        db.beginTransaction()
        try {
            for (child in children) {
                db.insert("children", null, child.toContentValues())
            }

            // Without this mark, endTransaction rolls back every insert made in the loop.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Replaces the non-deleted children of [parentName] with [children]. */
    fun replaceChildren(parentName: String, children: List<GetChildrenInfoRequest.Member>) {
        // Rows with is_deleted other than "0" are kept and remain beside the newly inserted rows.
        writableDatabase().delete(
            "children",
            "parent_name  = ? AND is_deleted = ?",
            arrayOf(parentName, "0"),
        )
        val rows = children.map { DatabaseUidRow.create(parentName, it) }
        insertChildren(rows)
    }
}
