package maps

import org.robolectric.RuntimeEnvironment
import com.yandex.mobile.drive.scan.ScanMode
import com.yandex.mobile.drive.scan.ScanReason
import com.yandex.mobile.drive.scan.ScanTexts
import com.yandex.mobile.drive.scan.scanModesOf
import com.yandex.mobile.drive.scan.toScanMeta
import com.yandex.mobile.drive.scan.ui.CameraPattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drive scan steps: which photos a document key asks for and what each step shows. */
@RunWith(RobolectricTestRunner::class)
class DriveScanRulesTest {
    private val texts = ScanTexts(RuntimeEnvironment.getApplication(), null, "Retake it")

    @Test
    fun documentKeysGiveTheirStepsInOrder() {
        val license = "license".scanModesOf(preCheckPhoto = true)
        assertEquals(listOf("lf", "lb"), license.map { it.toScanMeta(texts, ScanReason.Verification).key })
        val front = license[0].toScanMeta(texts, ScanReason.Verification)
        assertEquals(CameraPattern.License, front.pattern)
        assertTrue(front.preCheckPhoto)
        assertEquals(texts.getModeLabel(ScanMode.DriverLicense(ScanMode.DriverLicense.LicenseSide.Front, true)), front.label)
        // A key in another letter case is not known: nothing to scan.
        assertEquals(emptyList<ScanMode>(), "Passport".scanModesOf(false))
    }

    @Test
    fun selfiesAreFaceCheckedAndAskForACodeOnlyWhileRegistering() {
        val selfie = "passport_selfie".scanModesOf(false).single()
        val registering = selfie.toScanMeta(texts, ScanReason.Registration)
        assertEquals("ps", registering.key)
        assertNull(registering.pattern)
        assertNull(registering.label)
        assertTrue(registering.verifySelfie && registering.withVerificationCode)
        assertEquals(false, selfie.toScanMeta(texts, ScanReason.Verification).withVerificationCode)
        // The subtitle given replaces the bundled title text; the missing title falls back to it.
        assertEquals("Retake it", texts.getTitle())
        assertTrue(texts.getActionLabel().isNotEmpty())
    }
}
