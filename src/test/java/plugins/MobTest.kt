/*
 * Drives the Mob SDK plugin the way Dart would: pigeon messages encoded with the bindings' codec
 * are sent on the engine's Dart-side messenger. Host-to-Dart callbacks, such as endpoint provision
 * updates, are caught by handlers registered on that same messenger. A typical test registers its
 * handlers, sends configure and then initialize, and waits with Dart.runUntil until a provision
 * has delivered its endpoint-to-proxy map. Two tests work below the plugin instead. One runs the
 * config validator on hand-built proxies. The other starts the cron scheduler twice over one
 * preferences DataStore file, so saved job state carries from the first start to the second.
 */
package plugins

import host.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.yandex.yx_mob.pigeon.ConfigData
import ru.yandex.yx_mob.pigeon.ConfigurationData
import ru.yandex.yx_mob.pigeon.EndpointDescriptionData
import ru.yandex.yx_mob.pigeon.MobEnvironment
import ru.yandex.yx_mob.pigeon.MobServiceLocator
import ru.yandex.yx_mob.pigeon.ProxyData
import ru.yandex.yx_mob.pigeon.ProxySelectionData
import com.yandex.mob.api.model.MobAlgorithmSettings
import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.domain.ValidateConfigUseCase
import com.yandex.mob.domain.ValidateConfigUseCase.InvalidCause
import unnamed.MobPlugin
import unnamed.UrlParserImpl
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.yandex.mob.cron.CronJobScheduler
import com.yandex.mob.model.MobCronJobType
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import unnamed.CronJobStorage
import unnamed.DataStoreHolderFactory
import unnamed.DefaultClock
import unnamed.DefaultLogger
import unnamed.MobDataRepository
import unnamed.ScopeDelegate

/**
 * Jobs 37/38: Dart configures the Mob SDK through the registrant's yx_mob plugin, initializes it,
 * and is told which proxy each supported endpoint goes through (the default config's first proxy
 * of each API, as the SDK seeds it on its first start).
 */
@RunWith(RobolectricTestRunner::class)
class MobTest {
    /**
     * The pigeon codec of the Mob bindings. It encodes and decodes generated data classes such as
     * ConfigurationData and ProxySelectionData, which the plain standard codec has no entry for.
     */
    private val codec = MobServiceLocator.codec

    private fun proxy(id: String, host: String) = ProxyData(id, EndpointDescriptionData("https://$host/"))

    /**
     * Shared starting configuration: two supported endpoints, a mob API with a main and a reserve
     * proxy, two payments proxies, and every optional setting left null.
     */
    private val configuration = ConfigurationData(
        environment = MobEnvironment.TEST,
        appId = "com.yango.driver.beta",
        supportedEndpoints = listOf("mob", "payments"),
        defaultConfig = ConfigData(
            id = "default-config",
            mobProxy = proxy("mob-main", "mob.example.invalid"),
            additionalMobProxies = listOf(proxy("mob-reserve", "mob-reserve.example.invalid")),
            proxies = mapOf("payments" to listOf(proxy("pay-1", "pay.example.invalid"), proxy("pay-2", "pay2.example.invalid"))),
            forgetCurrentProxiesOnUpdate = null,
            notificationsCacheCountLimit = null,
            notificationsCacheExpirationInterval = null,
            updateConfigInterval = null,
            fetchConfigOnStateUpdateDebounceInterval = null,
            availabilityCheckInterval = null,
            availabilityFullCheckInterval = null,
            availabilityCheckStrategy = null,
            availabilityReportInterval = null,
            versionDiscontinued = null,
            pingNetworkResultReporterEnabled = null,
        ),
    )

    @Test
    fun dartConfiguresAndInitializesTheSdkAndLearnsTheSelectedProxies() {
        // dartSide is the messenger end Dart would hold. Sends on it reach the plugin's handlers,
        // and the plugin's callbacks arrive at handlers set on it.
        val dartSide = AppEngine.engine { MobPlugin() }.dartExecutor.dartSide
        var provisions: Pair<String, Map<*, *>>? = null
        // The provision callback's arguments are [configId, endpoint-to-selection map]. The
        // handler keeps the latest pair and answers with an empty list, the pigeon reply to a void
        // callback.
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_mob.ProvisionRepositoryObserver.didUpdateEndpointProvision") { message, reply ->
            val args = codec.decodeMessage(message) as List<*>
            provisions = args[0] as String to args[1] as Map<*, *>
            reply.reply(codec.encodeMessage(emptyList<Any?>()))
        }
        val replies = mutableMapOf<String, Any?>()
        // Sends one pigeon call and stores its decoded reply under the method name, so a wait can
        // test for that key.
        fun send(method: String, args: List<Any?>) {
            dartSide.send("dev.flutter.pigeon.yx_mob.$method", codec.encodeMessage(args)) { replies[method] = codec.decodeMessage(it) }
        }

        // Dart asks for the mob id before configuring: the plugin answers with an error.
        send("MOBIdentifierProviderBinder.getMobIdentifier", listOf())
        Dart.runUntil(15_000) { "MOBIdentifierProviderBinder.getMobIdentifier" in replies }
        // Pigeon wraps a host error as a three-element list (code, message, details), while a
        // success is a one-element list. The size alone tells that this call failed.
        assertEquals(3, (replies.getValue("MOBIdentifierProviderBinder.getMobIdentifier") as List<*>).size)

        send("MobServiceLocator.configure", listOf(configuration))
        send("SdkInitializer.initialize", listOf())
        // Both calls are queued before waiting. The condition only holds once initialize has led
        // to the first provision callback.
        Dart.runUntil(20_000) { provisions != null }

        // [null] is the successful reply to a void method.
        assertEquals(listOf(null), replies["MobServiceLocator.configure"])
        assertEquals(listOf(null), replies["SdkInitializer.initialize"])
        val (configId, byEndpoint) = provisions!!
        assertEquals("default-config", configId)
        assertEquals(setOf("mob", "payments"), byEndpoint.keys)
        val mob = byEndpoint["mob"] as ProxySelectionData
        assertEquals("mob-main", mob.id)
        assertEquals("mob.example.invalid", mob.host)
        // Each endpoint is expected to get the first proxy of its list: mob-main before the
        // reserve proxy, and pay-1 before pay-2.
        assertEquals("pay-1", (byEndpoint["payments"] as ProxySelectionData).id)
        // None of the proxies carries IP fields, so the selection is expected not to be an IP
        // connection.
        assertTrue(!mob.isIpConnection)
    }

    @Test
    fun anEndpointIsServedByTheProxiesNamedAfterItWithANumber() {
        val dartSide = AppEngine.engine { MobPlugin() }.dartExecutor.dartSide
        var provisions: Map<*, *>? = null
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_mob.ProvisionRepositoryObserver.didUpdateEndpointProvision") { message, reply ->
            provisions = (codec.decodeMessage(message) as List<*>)[1] as Map<*, *>
            reply.reply(codec.encodeMessage(emptyList<Any?>()))
        }
        // Only payments is supported, and the default config's proxy map is replaced by one
        // holding payments_2 and payments_v2.
        val config = configuration.copy(
            supportedEndpoints = listOf("payments"),
            defaultConfig = ConfigData.fromList(
                configuration.defaultConfig.toList().toMutableList().also {
                    // Index 3 of the list form is proxies, the fourth ConfigData field after id,
                    // mobProxy and additionalMobProxies. Going through toList and fromList
                    // replaces just that field.
                    it[3] = mapOf(
                        "payments_2" to listOf(proxy("pay-2", "pay2.example.invalid")),
                        "payments_v2" to listOf(proxy("pay-v2", "payv2.example.invalid")),
                    )
                },
            ),
        )
        // Replies are ignored here; the test waits only for the provision callback.
        dartSide.send("dev.flutter.pigeon.yx_mob.MobServiceLocator.configure", codec.encodeMessage(listOf(config))) {}
        dartSide.send("dev.flutter.pigeon.yx_mob.SdkInitializer.initialize", codec.encodeMessage(listOf<Any?>())) {}
        Dart.runUntil(20_000) { provisions != null }
        // The provision is keyed by the list named payments_2. payments_v2, whose suffix is not a
        // number, is left out.
        assertEquals(setOf("payments_2"), provisions!!.keys)
    }

    @Test
    fun aConfigUpdateRefusesProxiesWhoseUrlsDisagree() {
        // Local factory for mob-API proxies. hostIp and baseUrlIp default to null, so only the
        // cases that need them set them.
        fun mobProxy(id: String, baseUrl: String, host: String, hostIp: String? = null, baseUrlIp: String? = null) =
            MobProxy("mob", id, baseUrl, host, hostIp = hostIp, baseUrlIp = baseUrlIp)
        val config = MobConfig(
            "c1",
            MobAlgorithmSettings(),
            listOf(
                mobProxy("ok", "https://a.example/", "a.example"),
                mobProxy("other-host", "https://a.example/", "b.example"),
                mobProxy("query", "https://a.example/?x=1", "a.example"),
                mobProxy("half-ip", "https://a.example/", "a.example", hostIp = "a-ip.example"),
            ),
        )
        // validateConfig returns a (proxy, cause) pair for each rejected proxy, and mapping each
        // pair to id and cause keeps the expected list short. The "ok" proxy has a matching host
        // and a bare base URL, so it is absent. The rest appear in input order.
        val invalid = ValidateConfigUseCase(UrlParserImpl()).validateConfig(config).map { it.first.proxyId to it.second }
        // other-host names a host that differs from its base URL's host, query carries a query
        // string, and half-ip sets hostIp without baseUrlIp, which is reported as a parsing
        // failure.
        assertEquals(
            listOf("other-host" to InvalidCause.DifferentHosts, "query" to InvalidCause.AdditionalQuery, "half-ip" to InvalidCause.UrlParsingFailed),
            invalid,
        )
    }

    @Test
    fun aPushAddsAProxyAndDartLearnsTheEndpointItServes() {
        val dartSide = AppEngine.engine { MobPlugin() }.dartExecutor.dartSide
        var provisions: Map<*, *>? = null
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_mob.ProvisionRepositoryObserver.didUpdateEndpointProvision") { message, reply ->
            provisions = (codec.decodeMessage(message) as List<*>)[1] as Map<*, *>
            reply.reply(codec.encodeMessage(emptyList<Any?>()))
        }
        // maps is supported, but the default config has no proxy for it, so the first provision
        // covers mob only. payments has proxies but is no longer a supported endpoint.
        val config = configuration.copy(supportedEndpoints = listOf("mob", "maps"))
        dartSide.send("dev.flutter.pigeon.yx_mob.MobServiceLocator.configure", codec.encodeMessage(listOf(config))) {}
        dartSide.send("dev.flutter.pigeon.yx_mob.SdkInitializer.initialize", codec.encodeMessage(listOf<Any?>())) {}
        // The condition needs a non-empty map, so an empty provision does not end the wait.
        Dart.runUntil(20_000) { !provisions.isNullOrEmpty() }
        assertEquals(setOf("mob"), provisions!!.keys)

        // The push carries a JSON command under the "x-mob" key: add one proxy for the maps API
        // with its base URL and host.
        val payload = """{"action":"addToConfig","proxy_list":[{"api_name":"maps","proxy_id":"maps-1",""" +
            """"base_url":"https://maps.example.invalid/","host":"maps.example.invalid"}]}"""
        var pushReply: Any? = null
        dartSide.send(
            "dev.flutter.pigeon.yx_mob.RemoteNotificationHandlerBinder.handleRemoteNotification",
            codec.encodeMessage(listOf(mapOf("id" to "push-1", "x-mob" to payload))),
        ) { pushReply = codec.decodeMessage(it) }
        // The handler's reply and the new provision arrive separately. This wait is for a
        // provision that now includes maps.
        Dart.runUntil(30_000) { provisions!!.containsKey("maps") }

        // A void success, so the push was accepted.
        assertEquals(listOf(null), pushReply)
        assertEquals("maps-1", (provisions!!["maps"] as ProxySelectionData).id)
    }

    @Test
    fun anEndpointCreatedTwiceThenReleasedGetsNoMoreParameters() {
        val dartSide = AppEngine.engine { MobPlugin() }.dartExecutor.dartSide
        var provisions: Map<*, *>? = null
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_mob.ProvisionRepositoryObserver.didUpdateEndpointProvision") { message, reply ->
            provisions = (codec.decodeMessage(message) as List<*>)[1] as Map<*, *>
            reply.reply(codec.encodeMessage(emptyList<Any?>()))
        }
        val updated = mutableListOf<Any?>()
        // Records the endpoint named in each didUpdateParameters callback, which is the call's
        // first argument.
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_mob.RequestParametersProviderBinder.didUpdateParameters") { message, reply ->
            updated += (codec.decodeMessage(message) as List<*>)[0]
            reply.reply(codec.encodeMessage(emptyList<Any?>()))
        }
        // The vararg arguments become the pigeon argument list; replies are ignored.
        fun send(method: String, vararg args: Any?) = dartSide.send("dev.flutter.pigeon.yx_mob.$method", codec.encodeMessage(args.toList())) {}
        send("MobServiceLocator.configure", configuration.copy(supportedEndpoints = listOf("mob", "maps")))
        send("SdkInitializer.initialize")
        Dart.runUntil(20_000) { !provisions.isNullOrEmpty() }

        // Two creates and one release for maps come before the push that gives maps a proxy. Any
        // parameter update for maps would therefore follow the release.
        send("RequestParametersProviderApi.create", "maps")
        send("RequestParametersProviderApi.create", "maps")
        send("RequestParametersProviderApi.release", "maps")
        val payload = """{"action":"addToConfig","proxy_list":[{"api_name":"maps","proxy_id":"maps-1",""" +
            """"base_url":"https://maps.example.invalid/","host":"maps.example.invalid"}]}"""
        send("RemoteNotificationHandlerBinder.handleRemoteNotification", mapOf("id" to "push-1", "x-mob" to payload))
        Dart.runUntil(30_000) { provisions!!.containsKey("maps") }
        // Waits for a maps parameter update that the assertion below requires never to arrive. The
        // short limit bounds that wait.
        Dart.runUntil(3_000) { "maps" in updated }

        assertEquals(emptyList<Any?>(), updated)
    }

    @Test
    fun aRestartedSdkWaitsForTheConfigJobsSavedNextLaunch() {
        // SupervisorJob keeps one failed child from cancelling the rest. The scope is cancelled at
        // the end, which stops the DataStore and both schedulers.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        // Preferences DataStore requires its file name to end in .preferences_pb.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "cron_restart.preferences_pb")
        // Both starts share this repository, so what the first scheduler saves is what the second
        // one reads.
        val source = MobDataRepository(DataStoreHolderFactory(PreferenceDataStoreFactory.create(scope = scope) { file }))
        val launcher = object : ScopeDelegate {
            override fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
        }
        // Fixed intervals: fetchInterval gives 60 and parseInterval 600, with no response to
        // parse.
        val intervals = object : CronJobScheduler.IntervalProvider<Unit> {
            override suspend fun fetchInterval() = 60
            override suspend fun parseInterval(response: Unit?) = 600
        }
        // Each start builds the scheduler and its storage anew over the saved data, as the SDK does.
        fun start(runs: AtomicInteger) = CronJobScheduler(
            MobCronJobType.Config, DefaultClock(), CronJobStorage(MobCronJobType.Config, DefaultClock(), source), intervals, launcher, DefaultLogger(),
        ).runAlways { runs.incrementAndGet() }

        // Each run of the job increments this counter, so it counts the launches of one start.
        val first = AtomicInteger()
        start(first)
        Dart.runUntil(15_000) {
            // The wait also requires a saved job or trigger state for the config job, so the
            // restart below reads stored data rather than an empty store.
            first.get() == 1 && runBlocking { source.getJobState(MobCronJobType.Config) ?: source.getTriggerState(MobCronJobType.Config) } != null
        }
        assertEquals(1, first.get())

        // Started again at once: the config was just asked for and its next launch is 600 s ahead.
        val second = AtomicInteger()
        start(second)
        // Waits for a run that the assertion rules out. The scope is cancelled before asserting,
        // so no launch can happen after the check.
        Dart.runUntil(1_000) { second.get() > 0 }
        scope.cancel()
        assertEquals(0, second.get())
    }
}
