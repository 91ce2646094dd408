/*
 * Abstract Room data access for diary statistics, where subclasses supply the raw queries and
 * deletes and the concrete methods combine them. getMethodStats and getParameterStats each read
 * rows for a time range and log them only when logging is enabled. They then call the matching
 * delete for the same range and the upload's id, so the read always happens before the delete.
 * findUpload turns an entity into an id and looks that id up.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.RoomDatabase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.time.millis
import com.yandex.passport.internal.report.diary.MethodStats
import com.yandex.passport.internal.report.diary.ParameterStats

internal abstract class DiaryDao(
    private val db: RoomDatabase,
) {

    protected abstract fun deleteMethodStats(olderThan: Long)

    protected abstract fun deleteParameterStats(olderThan: Long)

    /**
     * Both deletes receive the same millis conversion of olderThan that the stats methods apply to
     * their range bounds.
     */
    open fun deleteOlderThan(olderThan: Long) {
        deleteMethodStats(olderThan.millis)
        deleteParameterStats(olderThan.millis)
    }

    protected abstract fun findUploadById(id: Long): DiaryUploadEntity?

    abstract fun getLastUploadId(): Long?

    abstract fun getFirstUploadId(): Long?

    protected abstract fun queryMethodStats(startTs: Long, endTs: Long): List<MethodStats>

    fun getMethodStats(
        start: Long,
        end: Long,
        upload: DiaryUploadEntity
    ): List<MethodStats> {
        // The rows are captured here before the delete below runs, so the caller still gets them.
        val ret = queryMethodStats(start.millis, end.millis)
        // Checking isEnabled first avoids building the string of the whole list when logging is
        // off.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Got method stats: $ret")
        }
        deleteMethodsByUpload(start.millis, end.millis, upload.id)
        return ret
    }

    protected abstract fun queryParameterStats(startTs: Long, endTs: Long): List<ParameterStats>

    fun getParameterStats(
        start: Long,
        end: Long,
        upload: DiaryUploadEntity,
    ): List<ParameterStats> {
        val ret = queryParameterStats(start.millis, end.millis)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Got parameter stats: $ret")
        }
        deleteParametersByUpload(start.millis, end.millis, upload.id)
        return ret
    }

    protected abstract fun getUploadId(entity: DiaryUploadEntity): Long

    /**
     * Looks up by the id that getUploadId returns for the entity, not by entity.id. Returns null
     * when no upload has that id.
     */
    fun findUpload(entity: DiaryUploadEntity): DiaryUploadEntity? {
        return findUploadById(getUploadId(entity))
    }

    protected abstract fun deleteMethodsByUpload(startTs: Long, endTs: Long, uploadId: Long)

    protected abstract fun deleteParametersByUpload(startTs: Long, endTs: Long, uploadId: Long)
}
