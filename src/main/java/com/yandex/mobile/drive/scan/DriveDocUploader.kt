/*
 * Uploads pending document photos by passing a callback to Grabber.EnabledLocal.upload that sends
 * each photo's data to SupportApi and records the outcome in an UploadReport. The callback returns
 * true only on a Success result.
 */
package com.yandex.mobile.drive.scan

import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.scan.dao.SupportApi
import com.yandex.mobile.drive.scan.service.Grabber
import java.io.IOException
import unnamed.UploadReport

class DriveDocUploader {

    suspend fun uploadPendingDocuments(): Boolean {
        return Grabber.EnabledLocal.upload { photoPath, data ->
            val report = UploadReport(photoPath)
            report.setSize(data.length())
            try {
                val result = SupportApi().upload(data, photoPath)
                when (result) {
                    is Result.Success<*> -> {
                        report.markSuccess()
                        true
                    }

                    is Result.Failure -> {
                        // The message is null when the failure has no error or no details.
                        report.setError(result.error?.details?.uiMessage)
                        false
                    }
                }
            } catch (e: IOException) {
                report.setError(e.message)
                false
            }
        }
    }
}
