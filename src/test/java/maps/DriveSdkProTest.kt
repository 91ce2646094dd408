package maps

import host.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RouteRequester
import unnamed.SdkComponents

/** D1: drive_sdk_pro as the app's engine has it: its router is registered, every call is not implemented. */
@RunWith(RobolectricTestRunner::class)
class DriveSdkProTest {
    @Test
    fun d1_driveSdkProRegistersItsRouterAndAnswersNotImplemented() {
        val dart = MapsApp.dart()
        assertEquals(Dart.Reply.NotImplemented, dart.call("drive_sdk_pro", "getRoutes"))
        assertNotNull(SdkComponents.instance.find(RouteRequester::class.java))
    }
}
