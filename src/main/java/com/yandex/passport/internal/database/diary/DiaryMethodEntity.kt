/*
 * A recorded method call. uploadId is null unless it is set.
 */
package com.yandex.passport.internal.database.diary

data class DiaryMethodEntity(
    val id: Long = 0,
    val name: String,
    val isUiMethod: Boolean,
    val issuedAt: Long,
    val uploadId: Long? = null
)
