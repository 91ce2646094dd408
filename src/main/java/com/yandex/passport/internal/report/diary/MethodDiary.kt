/*
 * Diary database operations; from is the string sent with failure reports.
 */
package com.yandex.passport.internal.report.diary

internal enum class MethodDiary(val from: String) {
    INSERT_METHOD("insert_method"),
    INSERT_PARAMETER("insert_parameter"),
    DELETE_UPLOADED("delete_uploaded"),
}
