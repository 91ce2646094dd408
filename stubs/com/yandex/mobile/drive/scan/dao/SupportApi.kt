// Stand-in for the drive support server's API (photo pre-check and document upload), whose requests and
// endpoints the first commit does not hold: with no server to reach, every call answers Offline.
package com.yandex.mobile.drive.scan.dao

import android.graphics.Bitmap
import com.yandex.mobile.drive.core.network.Result
import java.io.File

class SupportApi {

    suspend fun checkPhoto(image: Bitmap, video: File?, type: String, preCheckPhoto: Boolean): Result<Unit> =
        Result.Failure.Offline

    suspend fun upload(data: File, photoPath: String): Result<Unit> = Result.Failure.Offline
}
