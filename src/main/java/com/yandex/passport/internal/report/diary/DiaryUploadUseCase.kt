package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.Clock
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository

/**
 * Uploads the diary while the DIARY flag is on: the calls recorded since the first one not yet
 * uploaded, counted by method and by parameter value, go out as reports under a new upload, and the
 * uploaded rows are then deleted. Answers how many calls went out (0: none, or the diary is off).
 */
internal class DiaryUploadUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val flagRepository: FlagRepository,
    private val uploadWrapper: DiaryUploadDaoWrapper,
    private val clock: Clock,
    private val diaryReporter: DiaryReporter,
) : CoroutineUseCase<Unit, Int>(coroutineDispatchers.io) {

    override suspend fun run(params: Unit): Result<Int> = runCatching { upload() }

    private suspend fun upload(): Int {
        if (!flagRepository[FeatureFlag.DIARY]) return 0
        val start = uploadWrapper.getFirstIssueTimestamp() ?: return 0
        val end = clock.now()
        val upload = uploadWrapper.insertAndGet(DiaryUploadEntity(uploadedAt = end)) ?: return 0
        val methods = uploadWrapper.getMethodStats(start, end, upload)
        methods.forEach { diaryReporter.reportMethod(it.name, it.count) }
        uploadWrapper.getParameterStats(start, end, upload)
            .forEach { diaryReporter.reportParameter(it.name, it.value, it.methodName, it.count) }
        val total = methods.sumOf { it.count }
        diaryReporter.reportTotal(total)
        uploadWrapper.deleteUploaded(end + 1)
        return total
    }
}
