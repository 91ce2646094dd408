/*
 * An upload record holding its id and its upload time.
 */
package com.yandex.passport.internal.database.diary

data class DiaryUploadEntity(
    val id: Long = 0,
    val uploadedAt: Long
)
