package unnamed

import com.yandex.mobile.drive.scan.ScanMode
import com.yandex.mobile.drive.scan.ScanReason

/**
 * Supplies display strings for scan screens per ScanMode and ScanReason. Only the mode label may
 * be null.
 */
interface ScanLabelProvider {

    fun getModeLabel(
        scanMode: ScanMode
    ): String?

    fun getModeDescription(
        scanMode: ScanMode
    ): String

    fun getReasonLabel(
        scanReason: ScanReason
    ): String

    fun getTitle(): String

    fun getActionLabel(): String

}
