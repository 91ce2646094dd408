/*
 * Robolectric tests that drive each small plugin through its channels the way Dart would.
 * AppEngine.dart is given a factory for one plugin, call sends a method and returns its Reply, and
 * listen collects stream events. Broadcasts, audio changes and settings notifications are raised
 * on the Robolectric application, and host.Dart.runUntil pumps until the expected events arrive.
 * Method names a plugin does not handle must come back as Reply.NotImplemented, not as an error.
 */
package plugins

import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import android.os.BatteryManager
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CarrierInfoPlugin
import unnamed.FirebaseWrapperPlugin
import unnamed.MarketPdfPrinterPlugin
import unnamed.MiuiPermissionsPlugin
import unnamed.ProMessengerPlugin
import unnamed.SyncTimePlugin
import unnamed.SystemVolumePlugin
import unnamed.TaxiPlugin
import unnamed.TxmBatteryInfoPlugin

/** Jobs 14, 15, 22, 26, 27, 29-32: the small plugins answer their channels as Dart calls them. */
@RunWith(RobolectricTestRunner::class)
class SmallPluginsTest {

    @Test
    fun carrierInfoGivesTheOperatorNameAndRejectsUnknownMethods() {
        val dart = AppEngine.dart { CarrierInfoPlugin() }
        // Only the reply's type is checked, because the operator name depends on the emulated
        // telephony state; a neighbouring method name must still be rejected.
        assertTrue(dart.call("carrier_info", "getCarrierName") is Reply.Success)
        assertEquals(Reply.NotImplemented, dart.call("carrier_info", "getCarrierCode"))
    }

    @Test
    fun batteryInfoAnswersCapacityAndStreamsPowerState() {
        val dart = AppEngine.dart { TxmBatteryInfoPlugin() }
        // The capacity must be an Int and the full info map must hold batteryCurrentNow, while a
        // voltage call is not handled.
        assertTrue((dart.call("txm_battery_info/methods", "getBatteryCapacity") as Reply.Success).value is Int)
        val full = (dart.call("txm_battery_info/methods", "getFullBatteryInfo") as Reply.Success).value as Map<*, *>
        assertTrue(full.containsKey("batteryCurrentNow"))
        assertEquals(Reply.NotImplemented, dart.call("txm_battery_info/methods", "getBatteryVoltage"))

        val events = mutableListOf<Event>()
        // Listening starts before the broadcasts are sent, so neither power event can be missed.
        dart.listen("txm_battery_info/power_state") { events += it }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Connected then disconnected must map to true then false, in that order, with no other
        // events between them.
        host.Dart.runUntil(15_000) { events.size == 2 }
        assertEquals(listOf(Event.Success(true), Event.Success(false)), events)
    }

    @Test
    fun batteryCapacityStreamsThePercentOfTheBroadcastLevel() {
        val dart = AppEngine.dart { TxmBatteryInfoPlugin() }
        val events = mutableListOf<Event>()
        dart.listen("txm_battery_info/battery_capacity") { events += it }
        // The stream reports level times 100 over scale: 45 of 50 gives 90.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        // Other capacity events, such as one for the sticky battery state, may come first, so the
        // test only requires that 90 shows up.
        host.Dart.runUntil(15_000) { Event.Success(90) in events }
        assertTrue(Event.Success(90) in events)
    }

    @Test
    fun miuiPermissionsSaysThisIsNoMiuiDevice() {
        val dart = AppEngine.dart { MiuiPermissionsPlugin() }
        // On the Robolectric device the plugin reports false and an empty version name, and
        // permission requests are not handled.
        assertEquals(Reply.Success(false), dart.call("yx/miui_permissions", "isMiui"))
        assertEquals(Reply.Success(""), dart.call("yx/miui_permissions", "getMiuiVersionName"))
        assertEquals(Reply.NotImplemented, dart.call("yx/miui_permissions", "requestPermission", 0))
    }

    @Test
    fun firebaseWrapperLogsMessages() {
        val dart = AppEngine.dart { FirebaseWrapperPlugin() }
        // A log call succeeds with a null result; crash is not a handled method.
        assertEquals(Reply.Success(null), dart.call("yx_firebase_wrapper", "log", "a line"))
        assertEquals(Reply.NotImplemented, dart.call("yx_firebase_wrapper", "crash"))
    }

    @Test
    fun pdfPrinterHandsTheJobToThePrintManagerAndRejectsMissingBytes() {
        val dart = AppEngine.dart { MarketPdfPrinterPlugin() }
        // Printing is unavailable until AndroidHost().launch() has run and available after it, so
        // the order of these two checks matters.
        assertEquals(Reply.Success(false), dart.call("market_pdf_printer", "isPrintingAvailable"))
        host.AndroidHost().launch()
        assertEquals(Reply.Success(true), dart.call("market_pdf_printer", "isPrintingAvailable"))
        // The smallest payload with a PDF header and end-of-file marker; it is sent as a ByteArray
        // under pdfBytes.
        val pdf = "%PDF-1.4\n%%EOF\n".toByteArray()
        assertEquals(Reply.Success(true), dart.call("market_pdf_printer", "printPdf", mapOf("pdfBytes" to pdf, "jobName" to "receipt")))
        // The print manager took the job and started the system's print dialog for it.
        val dialog = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.print.PrintManager.ACTION_PRINT_DIALOG, dialog.action)
        // The jobName argument becomes the label of the PrintJobInfo carried by the dialog intent.
        assertEquals("receipt", dialog.getParcelableExtra(android.print.PrintManager.EXTRA_PRINT_JOB, android.print.PrintJobInfo::class.java)!!.label)
        // Without pdfBytes the call fails with code INVALID_ARGUMENT instead of starting a job.
        val reply = dart.call("market_pdf_printer", "printPdf", mapOf("jobName" to "x")) as Reply.Error
        assertEquals("INVALID_ARGUMENT", reply.code)
    }

    @Test
    fun systemVolumeGivesTheMusicVolumeAsAFractionAndStreamsItsChanges() {
        val dart = AppEngine.dart { SystemVolumePlugin() }
        // The music volume comes back as a Double between 0 and 1 inclusive.
        val volume = (dart.call("system_volume", "getCurrentVolume") as Reply.Success).value as Double
        assertTrue(volume in 0.0..1.0)
        assertEquals(Reply.NotImplemented, dart.call("system_volume", "setVolume", 0.5))

        val events = mutableListOf<Event>()
        dart.listen("system_volume/event_channel") { events += it }
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(AudioManager::class.java)!!
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The new level always differs from the current one: a current level of 1 gives 2 and any
        // other gives 1, so a real change happens.
        val level = if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 1) 2 else 1
        // The system changes the music volume and notifies the settings' observers.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)
        app.contentResolver.notifyChange(Settings.System.getUriFor("volume_music_speaker"), null)
        host.Dart.runUntil(15_000) { events.isNotEmpty() }
        // Exactly one event, the new level over the stream maximum: level 1 with a maximum of 15
        // would give about 0.067.
        assertEquals(listOf(Event.Success(level.toDouble() / max)), events)
    }

    @Test
    fun templatePluginsGiveThePlatformVersionAndNothingElse() {
        val expected = Reply.Success("Android ${android.os.Build.VERSION.RELEASE}")
        // Each pair holds a channel name and a constructor reference that AppEngine.dart takes as
        // the plugin factory.
        for ((channel, plugin) in listOf("yx_sync_time" to ::SyncTimePlugin, "taxi" to ::TaxiPlugin, "yxpro_messenger_plugin" to ::ProMessengerPlugin)) {
            val dart = AppEngine.dart(plugin)
            assertEquals(expected, dart.call(channel, "getPlatformVersion"))
            // The channel is the assertion message, so a failure names the plugin that answered
            // getTime.
            assertEquals(channel, Reply.NotImplemented, dart.call(channel, "getTime"))
        }
    }
}
