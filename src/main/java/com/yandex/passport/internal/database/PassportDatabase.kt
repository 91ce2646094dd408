package com.yandex.passport.internal.database

import androidx.room.RoomDatabase
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryInsertDao

/**
 * Abstract Room database that gives access to DAOs for diary records, with separate insert and
 * query DAOs, and for auth cookies.
 */
internal abstract class PassportDatabase : RoomDatabase() {
    abstract fun diaryInsertDao(): DiaryInsertDao
    abstract fun diaryDao(): DiaryDao
    abstract fun authCookieDao(): AuthCookieDao
}
