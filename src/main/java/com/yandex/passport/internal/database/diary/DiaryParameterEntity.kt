/*
 * A named parameter value of a method, with an optional upload id.
 */
package com.yandex.passport.internal.database.diary

data class DiaryParameterEntity(
    val id: Long = 0,
    val name: String,
    val methodName: String,
    val value: String,
    val issuedAt: Long,
    val uploadId: Long? = null
)
