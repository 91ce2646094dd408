/*
 * Bridges a Flutter method channel to an SDK dependency graph that is built once when the plugin
 * attaches to the engine. Signature and protocol-version requests run on a lazily created
 * single-thread executor, and their replies or errors are posted back through a main-looper
 * handler. Lifecycle, permission, package and user-id calls are answered synchronously on the
 * calling thread. A package-install receiver is registered on attach and unregistered on detach,
 * and the executor is shut down on detach only if it was ever created. All the lateinit fields
 * must be set in onAttachedToEngine before any method call or detach can use them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

class FlutterProtectorSdkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  private lateinit var methodChannel: MethodChannel
  private lateinit var dependenciesFactory: DependenciesFactory
  private lateinit var storage: Storage
  private lateinit var eventHandler: ChannelEventBridge
  private lateinit var installReceiver: PackageReceiver
  private lateinit var mainThreadHandler: Handler
  /**
   * The executor is lazy, so no worker thread exists until the first signature or version request.
   * The Lazy is kept as its own field so that detach can check isInitialized instead of creating a
   * thread just to shut it down.
   */
  private val executorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    createExecutor()
  }
  private val executor: Executor by executorLazy
  /**
   * These getters read through dependenciesFactory on every access, so they only work after
   * onAttachedToEngine has built it.
   */
  private val detectsProvider: DetectsProvider
    get() = dependenciesFactory.detectsProvider
  private val lifecycleProvider: LifecycleProvider
    get() = dependenciesFactory.lifecycleProvider
  private val packageController: PackageController
    get() = dependenciesFactory.packageController

  private fun createExecutor(): ExecutorService {
    return Executors.newSingleThreadExecutor()
  }

  // Runs on the background executor; the reply is posted back to the main thread.
  private fun replyStartupSignature(
    plugin: FlutterProtectorSdkPlugin,
    result: MethodChannel.Result,
  ) {
    // Only Exception is caught; any reply, success or error, goes through the main handler and
    // never straight from the worker thread.
    try {
      val signature = plugin.detectsProvider.startupSignature
      plugin.mainThreadHandler.post {
        result.success(signature)
      }
    } catch (e: java.lang.Exception) {
      plugin.mainThreadHandler.post {
        result.error("protector_sdk_error", e.message, null)
      }
    }
  }

  private fun replySignature(
    plugin: FlutterProtectorSdkPlugin,
    result: MethodChannel.Result,
  ) {
    try {
      val signature = plugin.detectsProvider.signature
      plugin.mainThreadHandler.post {
        result.success(signature)
      }
    } catch (e: java.lang.Exception) {
      plugin.mainThreadHandler.post {
        result.error("protector_sdk_error", e.message, null)
      }
    }
  }

  private fun replyProtocolVersion(
    plugin: FlutterProtectorSdkPlugin,
    result: MethodChannel.Result,
  ) {
    try {
      val protocolVersion: Int = plugin.detectsProvider.protocolVersion
      plugin.mainThreadHandler.post {
        result.success(protocolVersion)
      }
    } catch (e: java.lang.Exception) {
      plugin.mainThreadHandler.post {
        result.error("protector_sdk_error", e.message, null)
      }
    }
  }

  /**
   * The order matters: the handler must exist before the event bridge, the factory must be built
   * before registerPackageReceiver reads packageController, and the call handler is set last, so
   * no call can arrive before the fields are initialised.
   */
  override fun onAttachedToEngine(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
  ) {
    val looper = Looper.getMainLooper()
    mainThreadHandler = Handler(looper)
    val messenger = flutterPluginBinding.binaryMessenger
    methodChannel = MethodChannel(
      messenger,
      "flutter_protector_sdk",
    )
    storage = Storage()
    eventHandler = ChannelEventBridge(
      methodChannel,
      mainThreadHandler,
    )
    val context = flutterPluginBinding.applicationContext
    val builder =
      DependenciesBuilderFactory.newBuilder(
        context,
        storage,
      ).setEventHandler(eventHandler)
    // The same Storage instance is passed both to newBuilder and to setStorage, and the plugin
    // also keeps it for setUserId.
    dependenciesFactory = builder.setStorage(storage).build()
    val context1 = flutterPluginBinding.applicationContext
    registerPackageReceiver(context1)
    methodChannel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(
    binding: FlutterPlugin.FlutterPluginBinding,
  ) {
    methodChannel.setMethodCallHandler(null)
    // Checking first avoids creating the executor only to shut it down; shutdown lets queued
    // requests finish and accepts no new ones.
    if (executorLazy.isInitialized()) {
      executorLazy.value.shutdown()
    }
    val context = binding.applicationContext
    // This pairs with registerPackageReceiver, which is called in onAttachedToEngine.
    context.unregisterReceiver(installReceiver)
  }

  override fun onMethodCall(
    call: MethodCall,
    result: MethodChannel.Result,
  ) {
    // The three signature and version queries are handed to the executor, so they run one at a
    // time off the calling thread; all other methods reply before returning.
    when (call.method) {
      "getStartupSignature" -> {
        executor.execute {
          replyStartupSignature(this@FlutterProtectorSdkPlugin, result)
        }
      }

      "getSignature" -> {
        executor.execute {
          replySignature(this@FlutterProtectorSdkPlugin, result)
        }
      }

      "getProtocolVersion" -> {
        executor.execute {
          replyProtocolVersion(this@FlutterProtectorSdkPlugin, result)
        }
      }

      "onStart" -> {
        lifecycleProvider.onStart()
        result.success(true)
      }

      "onStop" -> {
        lifecycleProvider.onStop()
        result.success(true)
      }

      "onPermissionGranted" -> {
        val savedPermissionsDispatcher: SavedPermissionsDispatcher = dependenciesFactory.savedPermissionsDispatcher
        savedPermissionsDispatcher.onPermissionGranted()
        result.success(true)
      }

      "getPackageByName" -> {
        // The argument is cast without a check, so a non-String argument throws ClassCastException
        // here instead of sending an error reply.
        val packageName = call.arguments as String
        val packageEntry = packageController.getByName(packageName)!!
        result.success(packageEntry.toMap())
      }

      "getAllPackages" -> {
        val all = packageController.getAll()
        // Each entry is converted to a map for the channel, giving a list of maps in the same
        // order as getAll returns them.
        result.success(all.map { it!!.toMap() })
      }

      "getAllPackagesNames" -> {
        val packagesNames: Set<String> = packageController.allNames
        result.success(packagesNames.toList())
      }

      "setUserId" -> {
        // A missing or non-String argument is answered with notImplemented rather than an error,
        // and storage is left unchanged.
        val userId = call.arguments as? String
        if (userId == null) {
          result.notImplemented()
        } else {
          storage.setUserId(userId)
          result.success(true)
        }
      }

      "getRequiredSdkPermissions" -> {
        val compileTimeStatic: CompileTimeStatic = dependenciesFactory.compileTimeStatic
        result.success(compileTimeStatic.requiredPermissions)
      }

      else -> {
        // Any method name not listed above gets notImplemented.
        result.notImplemented()
      }
    }
  }
  private fun registerPackageReceiver(context: Context) {
    val intentFilter = IntentFilter()
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
    intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
    // The filter listens for package added and removed broadcasts, matched on the package data
    // scheme, with priority 100.
    intentFilter.priority = 100
    intentFilter.addDataScheme("package")
    val controller: PackageController = packageController
    val receiver = PackageReceiver(controller)
    installReceiver = receiver
    val sdkInt = Build.VERSION.SDK_INT
    // On API 33 and above, the overload that takes a flags argument is used; older versions use
    // the two-argument overload.
    if (sdkInt >= 33) {
      context.registerReceiver(
        installReceiver,
        intentFilter,
        4,
      )
    } else {
      context.registerReceiver(
        installReceiver,
        intentFilter,
      )
    }
  }
}
