/*
 * Flutter plugin that answers FlutterQuarkApi calls by routing each one to a FlutterQuark object
 * kept under a caller-chosen instance ID. onAttachedToEngine must run first: it stores the
 * context, the platform view registry and the shared listener callback API, all lateinit, and
 * registers this object as the channel handler. initialize2 creates and stores an instance. The
 * other calls look it up by ID and report NOT_INITIALIZED or a failed ListenerResult when it is
 * absent. Instances leave the map through dispose, or all together on engine detach. Activity
 * lifecycle events are only forwarded to WebChatFeature.
 */
package unnamed

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.platform.PlatformViewRegistry
import ru.yandex.flutter_quark.FlutterQuark
import ru.yandex.flutter_quark.generated.features.quark_api.DisposeRequest
import ru.yandex.flutter_quark.generated.features.quark_api.DisposeResult
import ru.yandex.flutter_quark.generated.features.quark_api.FlutterError
import ru.yandex.flutter_quark.generated.features.quark_api.FlutterQuarkApi
import ru.yandex.flutter_quark.generated.features.quark_api.InitializationResult
import ru.yandex.flutter_quark.generated.features.quark_api.ListenerRequest
import ru.yandex.flutter_quark.generated.features.quark_api.ListenerResult
import ru.yandex.flutter_quark.generated.features.quark_api.PassportAuth
import ru.yandex.flutter_quark.generated.features.quark_api.QuarkInitConfig
import ru.yandex.flutter_quark.generated.features.quark_api.StatusRequest
import ru.yandex.flutter_quark.generated.features.quark_api.StatusResponse
import ru.yandex.flutter_quark.generated.features.quark_api.TextRequest

class FlutterQuarkPlugin : FlutterPlugin, ActivityAware, FlutterQuarkApi {

    /**
     * Read by initialize2. A call that arrives before onAttachedToEngine would throw on this
     * lateinit property.
     */
    private lateinit var applicationContext: Context
    /**
     * At most one FlutterQuark per instance ID. Only initialize2 adds entries, only dispose
     * removes one, and engine detach clears them all.
     */
    private val instances = mutableMapOf<String, FlutterQuark>()
    private lateinit var registry: PlatformViewRegistry
    /**
     * One callback API object is shared by every instance and handed to each addAliceListener
     * call.
     */
    private lateinit var callbackApi: AliceListenerCallbacks

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext
        // From here on, Dart calls on FlutterQuarkApi are dispatched to this object.
        FlutterQuarkApi.setUp(flutterPluginBinding.binaryMessenger, this)

        // Callback API for Alice listeners
        AliceListenerCallbacks(flutterPluginBinding.binaryMessenger).also {
            callbackApi = it
        }
        registry = flutterPluginBinding.platformViewRegistry
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Unregisters the handler first so no new calls arrive, then disposes every live instance
        // before emptying the map.
        FlutterQuarkApi.setUp(binding.binaryMessenger, null)
        instances.values.forEach { it.dispose() }
        instances.clear()
    }

    // ActivityAware methods
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val activity = binding.activity
        // The activity is registered globally rather than per instance, so every instance sees the
        // same one.
        WebChatFeature.registerActivity(activity)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change is handled as a full detach. The reattach then registers the new
        // activity through the normal attach path.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        WebChatFeature.unregisterActivity()
    }

    override fun initialize2(
        instanceId: String,
        config: QuarkInitConfig,
        callback: (Result<InitializationResult>) -> Unit
    ) {
        // A duplicate ID fails with ALREADY_INITIALIZED and leaves the existing instance
        // untouched. Re-initializing an ID requires dispose first.
        if (instances.containsKey(instanceId)) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "ALREADY_INITIALIZED",
                        message = "Instance with ID '$instanceId' is already initialized",
                        details = null
                    )
                )
            )
            return
        }

        // Create new FlutterQuark instance
        val instance = FlutterQuark(
            appContext = applicationContext,
            initConfig = config,
            registry = registry,
            instanceId = instanceId
        )
        
        // The instance is stored before its asynchronous initialization finishes. A second
        // initialize2 for the same ID during that time already fails, and later calls can reach
        // the instance while it is still initializing. The entry stays in the map whatever result
        // initializeAsync reports, until dispose.
        instances[instanceId] = instance

        // Initialize the instance
        instance.initializeAsync(callback)
    }

    override fun dispose(request: DisposeRequest): DisposeResult {
        // An unknown ID makes remove return null, so nothing is disposed. Success is still
        // reported, so disposing twice is harmless.
        val instance = instances.remove(request.instanceId)
        instance?.dispose()
        return DisposeResult(success = true)
    }

    override fun getInitializationStatus(request: StatusRequest): StatusResponse {
        val instance = instances[request.instanceId]
        // An unknown ID reports false rather than an error. A known ID reports whatever the
        // instance says, which may be false while it is initializing.
        return StatusResponse(isInitialized = instance?.isInitialized() ?: false)
    }

    override fun sendTextRequest(
        request: TextRequest,
        callback: (Result<Unit>) -> Unit
    ) {
        val instance = instances[request.instanceId]

        // This guard only checks that an entry exists. An instance that is still initializing
        // passes and receives the message.
        if (instance == null) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "NOT_INITIALIZED",
                        message = "Instance with ID '${request.instanceId}' not found. Call initialize() first",
                        details = null
                    )
                )
            )
            return
        }
        
        instance.sendMessage(request, callback)
    }

    /**
     * Failures here come back as ListenerResult with success = false rather than as a
     * FlutterError.
     */
    override fun addAliceListener(request: ListenerRequest): ListenerResult {
        // Get the correct instance based on instanceId
        val instance = instances[request.instanceId]
            ?: return ListenerResult(
                success = false,
                errorMessage = "Instance with ID '${request.instanceId}' not found. Call initialize() first"
            )

        // Ensure we have a listenerId
        val listenerId = request.listenerId ?: return ListenerResult(
            success = false,
            errorMessage = "listenerId is required"
        )

        // The instance receives its own ID and the shared callback API along with the listener ID.
        val success = instance.addAliceListener(request.instanceId, callbackApi, listenerId)

        // On success the caller's own listenerId is echoed back. On failure only the generic
        // message is returned.
        return if (success) {
            ListenerResult(
                success = true,
                listenerId = listenerId  // Return the same listenerId we received
            )
        } else {
            ListenerResult(
                success = false,
                errorMessage = "Failed to add Alice listener"
            )
        }
    }

    /**
     * Mirrors addAliceListener's two guards, but its not-found message omits the hint to call
     * initialize().
     */
    override fun removeAliceListener(request: ListenerRequest): ListenerResult {
        // Get the correct instance based on instanceId
        val instance = instances[request.instanceId]
            ?: return ListenerResult(
                success = false,
                errorMessage = "Instance with ID '${request.instanceId}' not found"
            )

        // Ensure we have a listenerId to remove
        val listenerId = request.listenerId ?: return ListenerResult(
            success = false,
            errorMessage = "listenerId is required"
        )

        val success = instance.removeAliceListener(listenerId)

        // success mirrors the instance's boolean, and errorMessage is null exactly when success is
        // true.
        return ListenerResult(
            success = success,
            errorMessage = if (success) null else "Failed to remove Alice listener"
        )
    }
    
    override fun provideAuth(auth: PassportAuth, callback: (Result<Unit>) -> Unit) {
        val instance = instances[auth.instanceId]

        // The same NOT_INITIALIZED guard as sendTextRequest, with the instance ID taken from the
        // auth object itself.
        if (instance == null) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "NOT_INITIALIZED",
                        message = "Instance with ID '${auth.instanceId}' not found. Call initialize() first",
                        details = null
                    )
                )
            )
            return
        }
        
        instance.provideAuth(auth, callback)
    }
    
    /**
     * Takes a bare instance ID instead of a request object, and otherwise guards and forwards like
     * provideAuth.
     */
    override fun dropAuth(instanceId: String, callback: (Result<Unit>) -> Unit) {
        val instance = instances[instanceId]

        if (instance == null) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "NOT_INITIALIZED",
                        message = "Instance with ID '$instanceId' not found. Call initialize() first",
                        details = null
                    )
                )
            )
            return
        }

        instance.dropAuth(callback)
    }
}
