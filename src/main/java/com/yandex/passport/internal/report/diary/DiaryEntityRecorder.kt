/*
 * Writes diary method and parameter rows through the insert DAO and reports the outcome as a
 * Result rather than throwing. Each record overload switches to the IO dispatcher and inserts the
 * entity. On failure it logs at error level and passes the throwable to the diary reporter, tagged
 * with the matching MethodDiary value. DiaryRecorder checks isSuccess on this Result to decide
 * whether to write the method's arguments.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal class DiaryEntityRecorder(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val recordDao: DiaryInsertDao,
    private val diaryReporter: DiaryReporter
) {
    /**
     * Returns success once insertMethod completes; the generated id is only logged. DAO exceptions
     * and timeouts both come back as failure.
     */
    suspend fun record(entity: DiaryMethodEntity): Result<Unit> {
        // Timeouts become failures; any other cancellation is rethrown.
        val result = try {
            withContext(coroutineDispatchers.io) {
                // The isEnabled guard keeps the entity's string form from being built when logging
                // is off.
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "recording method entity: $entity")
                }
                val id = recordDao.insertMethod(entity)
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, message = "method entity recorded with id=$id")
                }
                id
            }
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // onFailure runs only for a failed result and returns the same Result, so the caller still
        // sees the original throwable.
        return result.onFailure {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertMethod", it)
            }
            diaryReporter.reportThrowable(it, MethodDiary.INSERT_METHOD)
        }
    }

    /**
     * Follows the same flow as the method overload, but inserts a parameter row and reports
     * failures under INSERT_PARAMETER.
     */
    suspend fun record(entity: DiaryParameterEntity): Result<Unit> {
        // Timeouts become failures; any other cancellation is rethrown.
        val result = try {
            withContext(coroutineDispatchers.io) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "parameter entity recorded: $entity")
                }
                val id = recordDao.insertParameter(entity)
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, message = "parameter entity recorded with id=$id")
                }
                id
            }
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.onFailure {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertParameter", it)
            }
            diaryReporter.reportThrowable(it, MethodDiary.INSERT_PARAMETER)
        }
    }
}
