/*
 * Stores the SDK's usage diary and per-account auth cookies in SQLite behind Room's
 * PassportDatabase. The open helper's callback builds the schema, and each DAO is answered with
 * hand-written SQL whose values go in as bound arguments. The insert DAO appends method and
 * parameter rows with no upload id. The diary DAO counts a time range's pending rows, creates an
 * upload row, and stamps that range's pending rows with the upload's id, so later counts skip
 * them. Old rows are dropped by issue time whether uploaded or not, and auth cookies are one row
 * per uid and environment.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.database.converters.StringListConverter
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.diary.MethodStats
import com.yandex.passport.internal.report.diary.ParameterStats

/**
 * What Room generates for [PassportDatabase] (Room's code generation is not in the build): its tables
 * over SQLite, in the file the builder names, and its DAOs' queries, values as parameters. The
 * diary's tables hold the calls recorded (methods, their parameters) and the uploads: a row not yet
 * uploaded has no upload id; an upload takes the rows of its time range. The auth cookies are kept
 * per account.
 */
internal class PassportDatabase_Impl : PassportDatabase() {

    /** The database the DAOs read. */
    val readableDatabase: SupportSQLiteDatabase get() = openHelper.readableDatabase
    private val writableDatabase: SupportSQLiteDatabase get() = openHelper.writableDatabase

    /**
     * Only the context, the name from the builder's configuration and this callback reach the open
     * helper; the schema version comes from the callback's VERSION.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(Callback()).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0))

    /**
     * Empties the four tables but keeps them; SQLite's AUTOINCREMENT counters are not reset by
     * DELETE, so new ids continue after the old ones.
     */
    override fun clearAllTables() = listOf("diary_method", "diary_parameter", "diary_upload", "auth_cookies").forEach {
        writableDatabase.execSQL("DELETE FROM $it")
    }

    /**
     * Each DAO getter returns the same instance, built once with this database.
     */
    override fun diaryInsertDao(): DiaryInsertDao = insertDao

    override fun diaryDao(): DiaryDao = dao

    override fun authCookieDao(): AuthCookieDao = authCookies

    private class Callback : SupportSQLiteOpenHelper.Callback(VERSION) {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // upload_id is nullable: NULL marks a call not yet counted into an upload, and
            // markUploaded fills it in.
            db.execSQL(
                "CREATE TABLE diary_method (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "is_ui_method INTEGER NOT NULL, issued_at INTEGER NOT NULL, upload_id INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE diary_parameter (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "method_name TEXT NOT NULL, value TEXT NOT NULL, issued_at INTEGER NOT NULL, upload_id INTEGER)"
            )
            db.execSQL("CREATE TABLE diary_upload (id INTEGER PRIMARY KEY AUTOINCREMENT, uploaded_at INTEGER NOT NULL)")
            // The composite key lets a CONFLICT_REPLACE insert overwrite an account's cookies
            // rather than add a second row; the same uid value in two environments gives two rows.
            db.execSQL(
                "CREATE TABLE auth_cookies (uid INTEGER NOT NULL, environment INTEGER NOT NULL, cookies TEXT NOT NULL, " +
                    "PRIMARY KEY (uid, environment))"
            )
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /**
     * Each insert returns the new row's autoincrement id; with CONFLICT_ABORT a constraint failure
     * fails the statement instead of being skipped.
     */
    private val insertDao: DiaryInsertDao = object : DiaryInsertDao(this) {
        override fun insertMethod(entity: DiaryMethodEntity): Long =
            writableDatabase.insert("diary_method", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
                put("name", entity.name)
                put("is_ui_method", entity.isUiMethod)
                put("issued_at", entity.issuedAt)
                // When this is null the row counts as pending; a non-null value keeps it out of
                // every stats query.
                put("upload_id", entity.uploadId)
            })

        override fun insertParameter(entity: DiaryParameterEntity): Long =
            writableDatabase.insert("diary_parameter", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
                put("name", entity.name)
                put("method_name", entity.methodName)
                put("value", entity.value)
                put("issued_at", entity.issuedAt)
                put("upload_id", entity.uploadId)
            })
    }

    private val dao: DiaryDao = object : DiaryDao(this) {
        // Removes rows issued strictly before olderThan, pending or uploaded alike: with olderThan
        // 1000 a row at 999 goes and one at 1000 stays.
        override fun deleteMethodStats(olderThan: Long) {
            writableDatabase.delete("diary_method", "issued_at < ?", arrayOf(olderThan.toString()))
        }

        override fun deleteParameterStats(olderThan: Long) {
            writableDatabase.delete("diary_parameter", "issued_at < ?", arrayOf(olderThan.toString()))
        }

        override fun findUploadById(id: Long): DiaryUploadEntity? =
            readableDatabase.query("SELECT id, uploaded_at FROM diary_upload WHERE id = ?", arrayOf(id.toString())).use {
                if (it.moveToFirst()) DiaryUploadEntity(it.getLong(0), it.getLong(1)) else null
            }

        // Returns the greatest uploaded_at value, not a row id; on an empty table MAX yields one
        // NULL row, which single turns into null.
        override fun getLastUploadId(): Long? = single("SELECT MAX(uploaded_at) FROM diary_upload")

        // Returns the earliest issued_at among pending method rows, or null when none is pending;
        // parameter rows are not consulted.
        override fun getFirstUploadId(): Long? = single("SELECT MIN(issued_at) FROM diary_method WHERE upload_id IS NULL")

        // Counts pending method rows per name whose issued_at lies in the inclusive range: rows
        // named A at 120, 150 and 210 with range 100..200 give MethodStats(A, 2).
        override fun queryMethodStats(startTs: Long, endTs: Long): List<MethodStats> =
            readableDatabase.query(
                "SELECT name, COUNT(*) FROM diary_method WHERE upload_id IS NULL AND issued_at BETWEEN ? AND ? GROUP BY name",
                arrayOf(startTs.toString(), endTs.toString()),
            ).use { cursor ->
                buildList { while (cursor.moveToNext()) add(MethodStats(cursor.getString(0), cursor.getInt(1))) }
            }

        // Groups by name, method and value together, so one parameter seen with two values yields
        // two entries, each with its own count.
        override fun queryParameterStats(startTs: Long, endTs: Long): List<ParameterStats> =
            readableDatabase.query(
                "SELECT name, method_name, value, COUNT(*) FROM diary_parameter WHERE upload_id IS NULL " +
                    "AND issued_at BETWEEN ? AND ? GROUP BY name, method_name, value",
                arrayOf(startTs.toString(), endTs.toString()),
            ).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) add(ParameterStats(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)))
                }
            }

        // Inserts a new upload row and returns its autoincrement id, which the two calls below
        // write into the range's pending rows.
        override fun getUploadId(entity: DiaryUploadEntity): Long =
            writableDatabase.insert("diary_upload", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply { put("uploaded_at", entity.uploadedAt) })

        // The rows stay in the table: setting their upload_id takes them out of the stats queries
        // until deleteMethodStats removes them by age.
        override fun deleteMethodsByUpload(startTs: Long, endTs: Long, uploadId: Long) {
            markUploaded("diary_method", startTs, endTs, uploadId)
        }

        override fun deleteParametersByUpload(startTs: Long, endTs: Long, uploadId: Long) {
            markUploaded("diary_parameter", startTs, endTs, uploadId)
        }
    }

    private val authCookies = object : AuthCookieDao {
        // Matches both the uid's value and its environment, so the same number in another
        // environment is another account; the stored string is turned back into the cookie list.
        override fun getByUid(uid: Uid): AuthCookieEntity? =
            readableDatabase.query(
                "SELECT cookies FROM auth_cookies WHERE uid = ? AND environment = ?",
                arrayOf(uid.value.toString(), uid.environment.integer.toString()),
            ).use { cursor ->
                if (cursor.moveToFirst()) AuthCookieEntity(uid, StringListConverter().deserialize(cursor.getString(0))) else null
            }

        override fun insert(entity: AuthCookieEntity) {
            val values = ContentValues().apply {
                put("uid", entity.uid.value)
                put("environment", entity.uid.environment.integer)
                put("cookies", StringListConverter().serialize(entity.cookies))
            }
            // CONFLICT_REPLACE swaps out an existing row with the same uid and environment, so an
            // account holds one cookie list at a time.
            writableDatabase.insert("auth_cookies", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        // Returns the rows removed: 1 when the account had cookies, 0 otherwise, since the key
        // allows one row.
        override fun deleteByUid(uid: Uid): Int =
            writableDatabase.delete(
                "auth_cookies", "uid = ? AND environment = ?",
                arrayOf(uid.value.toString(), uid.environment.integer.toString())
            )
    }

    /**
     * An aggregate over no matching rows still returns one row holding NULL; that NULL, like an
     * empty cursor, becomes null here rather than 0.
     */
    private fun single(sql: String): Long? = readableDatabase.query(sql).use {
        if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
    }

    /** The rows of the range not yet uploaded leave the pending ones: they now belong to the upload. */
    private fun markUploaded(table: String, startTs: Long, endTs: Long, uploadId: Long) {
        // The upload_id IS NULL condition leaves rows of earlier uploads untouched, so stamping
        // the same range twice changes nothing the second time; BETWEEN includes both ends.
        writableDatabase.update(
            table, SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("upload_id", uploadId) },
            "upload_id IS NULL AND issued_at BETWEEN ? AND ?", arrayOf(startTs.toString(), endTs.toString()),
        )
    }

    private companion object {
        const val VERSION = 1
    }
}
