/*
 * Sets up this SDK service locator, either from the native-side registry in setupByNative or from
 * ConfigurationData in configure. Whichever runs first assigns mob, and the shared initialized
 * flag makes later calls of either kind keep that instance. Both paths then refresh the supported
 * endpoints and, in the same order, hand this object to the provision repository, the request
 * parameters manager and the identifier provider. This happens after mob has been assigned.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import com.yandex.mob.MobAndroidMainProcess
import ru.yandex.yx_mob.pigeon.ConfigurationData
import ru.yandex.yx_mob.pigeon.MobEnvironment
import ru.yandex.yx_mob.pigeon.MobProvisionRepositoryImpl
import ru.yandex.yx_mob.pigeon.MobRemoteNotificationsProviderImpl
import ru.yandex.yx_mob.pigeon.MobServiceLocator

class MobSdkController(
    private val context: Context,
    private val mobProvisionRepository: MobProvisionRepositoryImpl,
    private val requestParametersProviderFactory: RequestParametersProviderManager,
    private val mobIdentifierProvider: MobIdentifierProvider,
    private val supportedEndpointsHolder: EndpointsHolder,
    private val mobRemoteNotificationsProvider: MobRemoteNotificationsProviderImpl,
    private val ioDispatcher: CoroutineDispatcher
) : MobServiceLocator, MobProvider {

    /**
     * Shared by both setup paths, so a configure after setupByNative does not rebuild mob.
     */
    private var initialized = false

    override lateinit var mob: ApiCatalog

    override fun setupByNative() {
        if (!initialized) {
            mob = SdkRegistry.mobStateProvider
            initialized = true
        }
        // Runs on every call, even when mob was kept from an earlier setup.
        supportedEndpointsHolder.updateEndpoints(SdkRegistry.supportedEndpoints)
        mobProvisionRepository.setup(this)
        requestParametersProviderFactory.setMobProvider(this)
        mobIdentifierProvider.loadMobId(this)
    }

    override fun configure(configurationData: ConfigurationData) {
        if (!initialized) {
            val dependencies = SdkRegistry.dependencies
            val appVersionInfoProvider = AppVersionInfoProvider(context, configurationData)
            mob = MobAndroidMainProcess(
                context = context,
                environment = when (configurationData.environment) {
                    MobEnvironment.TEST -> com.yandex.mob.api.model.MobEnvironment.TESTING
                    MobEnvironment.PROD -> com.yandex.mob.api.model.MobEnvironment.PROD
                },
                clientInfoProvider = appVersionInfoProvider,
                supportedApiNames = configurationData.supportedEndpoints.map { SupportedApiName(it) }.toList(),
                eventsReporterFactory = dependencies.connectionPool,
                timestampProvider = dependencies.clock,
                externalHeadersProvider = dependencies.responseParser,
                defaultConfigProvider = ConfigDataAdapter(configurationData.defaultConfig),
                locationProvider = dependencies.requestFactory,
                metricaDataProvider = dependencies.retryPolicy,
                trustManager = dependencies.trustManager,
                sslSocketFactory = dependencies.socketFactory,
                ioDispatcher = ioDispatcher,
                remoteNotificationsProvider = mobRemoteNotificationsProvider
            )
            initialized = true
        }
        // Uses this call's endpoint list even if mob was built from an earlier configuration.
        supportedEndpointsHolder.updateEndpoints(configurationData.supportedEndpoints.toList())
        mobProvisionRepository.setup(this)
        requestParametersProviderFactory.setMobProvider(this)
        mobIdentifierProvider.loadMobId(this)
    }
}
