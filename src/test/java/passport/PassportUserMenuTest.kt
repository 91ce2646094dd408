/*
 * Opens UserMenuActivity with UserMenuProperties, then calls the FinishWithItem performer from the
 * process-global sloth user-menu configuration directly, with sloth params built for that screen.
 * It checks that the screen finishes with RESULT_OK and carries the item and its params as result
 * extras. It also reads the reporter's private `events` list by reflection and checks that the
 * number of ui_state_changed entries grew while the screen ran.
 */
package passport

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.report.createReporter
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivity
import com.yandex.passport.internal.ui.sloth.menu.UserMenuModule
import com.yandex.passport.sloth.command.SlothMethod
import com.yandex.passport.sloth.command.data.ItemCommandData
import host.Dart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user menu (UserMenuActivity on the first commit's menu graph and UserMenuViewModel): the
 * screen starts the menu page's session; the item the page finishes with (its FinishWithItem
 * performer) closes the screen with that item.
 */
@RunWith(RobolectricTestRunner::class)
class PassportUserMenuTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun theItemThePageFinishesWithClosesTheMenu() {
        app.initialize()
        val reporter = createReporter(app.activity)
        // Reflection reads the private `events` field. The same list object is counted again at
        // the end, so events added later show up there.
        @Suppress("UNCHECKED_CAST")
        val events = reporter.javaClass.getDeclaredField("events").apply { isAccessible = true }.get(reporter) as List<String>
        // Baseline count taken before the screen opens.
        val uiStates = events.count { it == "sloth.reportWebAmEvent.ui_state_changed" }
        val properties = UserMenuProperties(PassportTheme.LIGHT, Environment.PRODUCTION, mapOf("origin" to "driver"))
        // setup() takes the activity through its lifecycle to resumed, which starts the menu
        // page's session.
        val screen = Robolectric.buildActivity(
            UserMenuActivity::class.java,
            Intent(app.activity, UserMenuActivity::class.java).putExtras(properties.toBundle())
        ).setup().get()

        // The !! fails the test when the configuration has no performer for FinishWithItem.
        val performer = DiGraphHolder.getPassportProcessGlobalComponent().slothUserMenuPerformConfiguration
            .createDependencies().performMethod<ItemCommandData>(SlothMethod.FinishWithItem)!!
        // Params built from the same screen and properties as the running activity, so the
        // performer acts on that screen.
        val params = UserMenuModule(screen, properties, ProgressProperties.DEFAULT).provideSlothParams()
        // Runs on Dispatchers.Default, off the test thread; the test waits for the outcome below
        // instead of joining the job.
        CoroutineScope(Dispatchers.Default).launch { performer.performCommand(params, ItemCommandData("settings", "tab=1")) }

        // Polls until the activity is finishing, bounded by 15_000.
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("settings", shadowOf(screen).resultIntent.getStringExtra(UserMenuActivity.KEY_ITEM))
        assertEquals("tab=1", shadowOf(screen).resultIntent.getStringExtra(UserMenuActivity.KEY_PARAMS))
        // The page's slab hands the session to the metrica reporter: its state changes reach the SDK's analytics.
        assertTrue(events.count { it == "sloth.reportWebAmEvent.ui_state_changed" } > uiStates)
    }
}
