/*
 * Uploads the diary through its use case, taking no input from the method and returning the use
 * case's Int result without any error mapping.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase

internal class UploadDiaryPerformer(
    private val diaryUploader: DiaryUploadUseCase
) : Performer<Int, Method.UploadDiary> {
    override fun perform(method: Method.UploadDiary): Result<Int> {
        return runBlockingResult { diaryUploader.execute(Unit) }
    }
}
