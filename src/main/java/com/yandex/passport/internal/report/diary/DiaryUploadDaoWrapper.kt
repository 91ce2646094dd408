/*
 * Runs each DiaryDao call inside withContext on the io dispatcher, suspending the caller until the
 * DAO returns. The methods pass their arguments through unchanged and return the DAO's result. The
 * DAO stays public as wrapped, so callers can also reach it without this dispatcher switch.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import kotlinx.coroutines.withContext

internal class DiaryUploadDaoWrapper(
    val wrapped: DiaryDao,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun insertAndGet(entity: DiaryUploadEntity) =
        withContext(dispatchers.io) {
            wrapped.findUpload(entity)
        }

    suspend fun getMethodStats(start: Long, end: Long, upload: DiaryUploadEntity) =
        withContext(dispatchers.io) {
            wrapped.getMethodStats(start, end, upload)
        }

    suspend fun getParameterStats(start: Long, end: Long, upload: DiaryUploadEntity) =
        withContext(dispatchers.io) {
            wrapped.getParameterStats(start, end, upload)
        }

    suspend fun getLastUploadTimestamp() =
        withContext(dispatchers.io) {
            wrapped.getLastUploadId()
        }

    suspend fun getFirstIssueTimestamp() =
        withContext(dispatchers.io) {
            wrapped.getFirstUploadId()
        }

    /**
     * The block body discards the DAO's return value, so this returns Unit.
     */
    suspend fun deleteUploaded(olderThan: Long) {
        withContext(dispatchers.io) {
            wrapped.deleteOlderThan(olderThan)
        }
    }

}
