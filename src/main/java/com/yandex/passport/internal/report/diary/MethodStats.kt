/*
 * Count for one method name; toString labels it DiaryMethodStats.
 */
package com.yandex.passport.internal.report.diary

internal data class MethodStats(
    val name: String,
    val count: Int
) {
    override fun toString(): String = "DiaryMethodStats(name=$name, count=$count)"
}
