/*
 * Wires one set of shared services to the Flutter engine's binary messenger when the plugin
 * attaches, and unbinds them when it detaches. onAttachedToEngine builds the identifier provider,
 * endpoints holder, event reporter and an IO dispatcher. It passes them into the provision
 * repository, request-parameters manager and notification provider, and hands all of them to one
 * MobSdkController. Each host API is then set up on the messenger with these objects.
 * onDetachedFromEngine detaches the repository, stops all request-parameter providers and sets
 * each API back to null; it reads the lateinit fields, so it must follow attach.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import kotlinx.coroutines.Dispatchers
import ru.yandex.yx_mob.pigeon.MobEventsReporter
import ru.yandex.yx_mob.pigeon.MobProvisionRepositoryImpl
import ru.yandex.yx_mob.pigeon.MobRemoteNotificationsProviderImpl
import ru.yandex.yx_mob.pigeon.MobServiceLocator
import ru.yandex.yx_mob.pigeon.ProvisionRepositoryObserver
import ru.yandex.yx_mob.pigeon.RequestParametersProviderBinder

class MobPlugin: FlutterPlugin {
  private lateinit var mobProvisionRepository: MobProvisionRepositoryImpl
  private lateinit var requestParametersProviderFactory: RequestParametersProviderManager
  private lateinit var mobRemoteNotificationsProvider: MobRemoteNotificationsProviderImpl

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val mobIdentifierProvider = MobIdentifierProvider()
    val mobEndpointsHolder = EndpointsHolder()
    val mobEventReporter = MobEventsReporter.create(flutterPluginBinding.binaryMessenger)
    val mobEventsReporter = EventReporter(mobEventReporter)
    // This one dispatcher is shared by the repository, the parameters manager and the controller,
    // so together they run at most three tasks in parallel.
    val mobDispatcher = Dispatchers.IO.limitedParallelism(3, "MobDispatcher")
    val mobProvisionRepositoryObserver = ProvisionRepositoryObserver.create(flutterPluginBinding.binaryMessenger)
    mobProvisionRepository = MobProvisionRepositoryImpl(
      mobProvisionRepositoryObserver,
      mobEndpointsHolder,
      mobDispatcher,
      mobEventsReporter
    )
    val requestParametersProviderBinder = RequestParametersProviderBinder(flutterPluginBinding.binaryMessenger)
    requestParametersProviderFactory = RequestParametersProviderManager(
      requestParametersProviderBinder, mobDispatcher, mobEventsReporter
    )
    val fcmTokenApi = FcmTokenApi(flutterPluginBinding.binaryMessenger)
    mobRemoteNotificationsProvider = MobRemoteNotificationsProviderImpl(fcmTokenApi)
    val mobSdkController = MobSdkController(
      flutterPluginBinding.applicationContext,
      mobProvisionRepository,
      requestParametersProviderFactory,
      mobIdentifierProvider,
      mobEndpointsHolder,
      mobRemoteNotificationsProvider,
      mobDispatcher,
    )

    // Registration comes after the whole object graph is built, so each handler set here receives
    // fully constructed objects.
    MobServiceLocator.setUp(flutterPluginBinding.binaryMessenger, mobSdkController)
    SdkInitializer.setUp(flutterPluginBinding.binaryMessenger, MobInitializer(mobSdkController))
    MobIdentifierProviderApi.setUp(flutterPluginBinding.binaryMessenger, mobIdentifierProvider)
    RequestParametersProviderApi.setUp(flutterPluginBinding.binaryMessenger, requestParametersProviderFactory)
    EndpointsApi.setUp(flutterPluginBinding.binaryMessenger, mobEndpointsHolder)
    RemoteNotificationHandler.setUp(flutterPluginBinding.binaryMessenger, mobRemoteNotificationsProvider)

  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    mobProvisionRepository.detach()
    requestParametersProviderFactory.stopAll()

    // Passing null to each setUp clears the handler that attach registered for that API.
    MobServiceLocator.setUp(binding.binaryMessenger, null)
    SdkInitializer.setUp(binding.binaryMessenger, null)
    MobIdentifierProviderApi.setUp(binding.binaryMessenger, null)
    RequestParametersProviderApi.setUp(binding.binaryMessenger, null)
    EndpointsApi.setUp(binding.binaryMessenger, null)
    RemoteNotificationHandler.setUp(binding.binaryMessenger, null)
  }
}
