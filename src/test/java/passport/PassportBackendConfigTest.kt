package passport

import com.yandex.passport.data.models.ParameterRule
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.config.WhiteListRegexConfigStorage
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The backend config (`GetConfigUseCase`), read from the backend's stand-in after the app's start:
 * the locations for this app, the web white list and the account filter rules of the first entry
 * meant for this app and SDK version; read once a day; a config that fails to decode stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBackendConfigTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    private fun entry(rules: JSONObject, amVersion: JSONObject? = null, appIds: List<String>? = null) = JSONObject()
        .put("platform", "android").put("filter_rules", rules)
        .also { e -> amVersion?.let { e.put("am_version", it) }; appIds?.let { e.put("app_id", JSONArray(it)) } }

    @Test
    fun theConfigIsReadThroughItsFilters() {
        app.initialize()
        val packageName = AndroidApplicationDetails(app.activity, core.properties).applicationPackageName()
        app.backend.config = JSONObject()
            .put("backends", JSONArray().put(JSONObject().put("app_ids", JSONArray(listOf(packageName)))
                .put("locations", JSONArray().put(JSONObject().put("location_id", 225).put("mobileproxy", "proxy.example.net").put("webam", "am.example.net")))))
            .put("android_white_list_regex", "^https://example\\.net/.*")
            .put("am_config", JSONArray()
                .put(entry(JSONObject().put("has_plus", JSONObject().put("eq", JSONArray(listOf("1")))), amVersion = JSONObject().put("gte", "99.0")))
                .put(entry(JSONObject().put("is_child", JSONObject().put("ne", JSONArray(listOf("1")))), appIds = listOf("other.app")))
                .put(entry(JSONObject().put("has_phone", JSONObject().put("eq", JSONArray(listOf("1")))), amVersion = JSONObject().put("gte", "7.0"), appIds = listOf(packageName))))

        runBlocking { core.getConfigUseCase.execute(Environment.TESTING) }

        assertEquals(mapOf("has_phone" to ParameterRule(ParameterRule.Sign.INCLUDE, "1")), runBlocking { core.filterRulesStorage.getFilterRules() })
        assertEquals("https://am.example.net/am", core.baseUrlDispatcher.getTrackUrl(Environment.TESTING, 225).urlString)
        assertEquals("^https://example\\.net/.*", WhiteListRegexConfigStorage(app.activity).getWhiteList())

        // Up to date for a day: no second request.
        runBlocking { core.getConfigUseCase.execute(Environment.TESTING) }
        assertEquals(1, app.backend.configRequests)
    }

    @Test
    fun aConfigThatFailsToDecodeStoresNothing() {
        app.initialize()
        // An entry without filter rules fails the whole config's decoding.
        app.backend.config = JSONObject().put("android_white_list_regex", "^x$").put("am_config", JSONArray().put(JSONObject().put("platform", "android")))

        runBlocking { core.getConfigUseCase.execute(Environment.TESTING) }
        runBlocking { core.getConfigUseCase.execute(Environment.TESTING) }

        assertNull(WhiteListRegexConfigStorage(app.activity).getWhiteList())
        assertEquals(emptyMap<String, ParameterRule>(), runBlocking { core.filterRulesStorage.getFilterRules() })
        // No update marker was saved, so the second read asked again.
        assertEquals(2, app.backend.configRequests)
    }
}
