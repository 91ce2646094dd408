/*
 * Runs StartConsole on a script of commands and checks the lines it prints, collected in order
 * through the callback. The first command initializes the quark API, so the view and page commands
 * after it reach a running engine. Assertions read the lines by position, so reordering the
 * commands changes which index each one must check.
 */
package host

import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start console's `view` and `page` lines, through the app as the start command boots it. */
@RunWith(RobolectricTestRunner::class)
class PlatformViewsPageTest {
    @After
    fun tearDown() {
        // Clearing the engine cache after each test keeps a later test from picking up an engine
        // this one left there.
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aPlatformViewShowsInTheFlutterActivityAndThePageReachesItsInterface() {
        val lines = mutableListOf<String>()
        StartConsole.run(listOf(
            """send $QUARK.initialize2 $QUARK_API ["a", {"${'$'}class": "$CONFIG", "fields": ["device-1", "android", "1.0", 2, 0, "key", false, "uuid-1"]}]""",
            "view pro-alice-web-chat-view-a",
            "view pro-alice-web-chat-view-nobody",
            // The web chat's WebView, now in MainActivity's window, carries the quark bridge.
            """page __quarkEventHandler.handleEvent ["ping", "{}"]""",
            """start com.yandex.passport.internal.ui.webview.WebViewActivity {"web-case": "AUTH_ON_TV"}""",
        )) { lines += it }

        // The view id varies, so only the line's shape is matched. The unregistered type on the
        // next line must come back as the engine's own error text.
        assertTrue(lines[1], Regex("view pro-alice-web-chat-view-a -> id \\d+").matches(lines[1]))
        assertEquals(
            "view pro-alice-web-chat-view-nobody -> error error: Trying to create a platform view of unregistered type: pro-alice-web-chat-view-nobody",
            lines[2],
        )
        assertEquals("page __quarkEventHandler.handleEvent -> null", lines[3])
        // What the app loads into a page prints as it happens.
        assertEquals(
            "page <- url https://passport.yandex.ru/am?mode=auth_on_tv&retpath=https%3A%2F%2Fpassport.yandex.ru%2Fprofile",
            lines[4],
        )
    }

    private companion object {
        const val QUARK = "dev.flutter.pigeon.flutter_quark.FlutterQuarkApi"
        const val QUARK_API = "ru.yandex.flutter_quark.generated.features.quark_api.FlutterQuarkApi"
        const val CONFIG = "ru.yandex.flutter_quark.generated.features.quark_api.QuarkInitConfig"
    }
}
