/*
 * Opens the experiments debug screen from Dart and works it under Robolectric.
 * showExperimentsScreen is called on the channel, and the started intent is taken from the
 * application's shadow. The activity class is loaded by name and built with that intent. The first
 * test checks the grouped flag list, collapsing a group and storing key/value pairs in the
 * passport_experiments preferences. The second drives the network update while counting the
 * backend's experiments requests and reading the process graph's holder, updater and fetcher.
 * initialize runs before each test and close after it.
 */
package passport

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater
import host.Dart
import kotlinx.coroutines.flow.SharedFlow
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A11: Dart asks for the experiments screen; the SDK's debug activity starts and lists the
 * SDK's flags by group, and keeps an experiment typed into it.
 */
@RunWith(RobolectricTestRunner::class)
class PassportExperimentsScreenTest {
    private val app = PassportApp()

    @Before
    fun initialize() = app.initialize()

    @After
    fun tearDown() = app.close()

    @Test
    fun experimentsScreen() {
        app.success("showExperimentsScreen")
        // nextStartedActivity takes the intent the channel call started. It must carry a
        // component, or the !! fails.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EXPERIMENTS_ACTIVITY, started.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(EXPERIMENTS_ACTIVITY) as Class<Activity>
        val screen = Robolectric.buildActivity(type, started).setup().get()
        // Idling the main looper lets the list bind its rows before they are counted and read.
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = screen.findViewById<RecyclerView>(R.id.recycler_flags)!!
        val rows = recycler.adapter!!.itemCount
        val firstTitle = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is the first group's title, social.
        assertEquals("social", firstTitle.findViewById<TextView>(R.id.tittle_for_flags_of_experiments)!!.text.toString())

        // Tapping a group's title hides its flags.
        firstTitle.findViewById<android.view.View>(R.id.layout_experiments_test)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Collapsing the first group removes exactly six rows from the adapter.
        assertEquals(rows - 6, recycler.adapter!!.itemCount)

        val experiments = screen.getSharedPreferences("passport_experiments", Context.MODE_PRIVATE)
        // A value without a key is not kept.
        screen.type(R.id.passport_experiment_value, "1")
        screen.click(R.id.passport_experiments_update_key_button)
        // With the key field empty, the update stores nothing, so no preference holds the value 1.
        assertFalse(experiments.all.containsValue("1"))

        screen.type(R.id.passport_experiment_key, "diary")
        screen.click(R.id.passport_experiments_update_key_button)
        assertEquals("1", experiments.getString("diary", null))
        // The dump view shows the stored map in its toString form.
        assertEquals("{diary=1}", screen.findViewById<TextView>(R.id.passport_experiments_dump)!!.text.toString())
    }

    /**
     * The screen's network update fetches the device's experiments from the backend through the
     * SDK's ExperimentsRequest (not without the network permission); a daily update right after
     * is not sent; an unreachable backend
     * leaves the experiments held as they were.
     */
    @Test
    fun networkUpdate() {
        // The backend answers the experiments request with social_auth_enabled set to true. The
        // holder gives it back as the string "true".
        app.backend.experiments["social_auth_enabled"] = true
        app.success("showExperimentsScreen")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(EXPERIMENTS_ACTIVITY) as Class<Activity>
        val screen = Robolectric.buildActivity(type, started).setup().get()
        val component = DiGraphHolder.getPassportProcessGlobalComponent()
        val holder = component.getExperimentsHolder()

        // Without the network permission no update is sent.
        screen.click(R.id.passport_experiments_network_update_button)
        // The condition never holds, so runUntil simply waits the full 200 ms, long enough for a
        // request to arrive.
        Dart.runUntil(200) { false }
        assertEquals(0, app.backend.experimentsRequests)

        // The system grants the manifest's install-time permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        screen.click(R.id.passport_experiments_network_update_button)
        // Waits for both the stored flag and the toast, since either may come first.
        Dart.runUntil(15_000) { holder["social_auth_enabled"] != null && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("true", holder["social_auth_enabled"])
        assertEquals(1, app.backend.experimentsRequests)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Success"))

        // A DAILY update right after the fetch sends nothing, so the request count stays at 1.
        component.getExperimentsUpdater().update(ExperimentsUpdater.LoadingStrategy.DAILY, Environment.PRODUCTION)
        Dart.runUntil(200) { false }
        assertEquals(1, app.backend.experimentsRequests)

        app.backend.close()
        screen.click(R.id.passport_experiments_network_update_button)
        // The fetcher's flow is cast to SharedFlow so its replay cache can be read. The cache must
        // hold a single result, and it must be a failure.
        val results = component.getExperimentsFetcher().fetch() as SharedFlow<Result<*>>
        Dart.runUntil(15_000) { results.replayCache.single().isFailure }
        assertTrue(results.replayCache.single().isFailure)
        // The failed fetch leaves the value from the earlier successful update in the holder.
        assertEquals("true", holder["social_auth_enabled"])
    }

    private companion object {
        const val EXPERIMENTS_ACTIVITY = "com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity"
    }
}
