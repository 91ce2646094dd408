/*
 * Flutter plugin that answers calls on the "yx/miui_permissions" channel about MIUI: the version
 * name from a system property, the app-op mode for this app, and opening either the MIUI
 * permission editor or the system app-details screen. onAttachedToEngine must run before any call,
 * because it sets the lateinit package name and AppOpsManager that the handlers read. The activity
 * callbacks track the current activity binding, which the launchers prefer over the application
 * context. Each handled call replies through its result, with false when no screen could be
 * started.
 */
package unnamed

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class MiuiPermissionsPlugin : FlutterPlugin, ActivityAware {
    private var channel: MethodChannel? = null
    private lateinit var packageName: String
    private lateinit var appOpsManager: AppOpsManager
    /**
     * Cleared on engine detach, while packageName and appOpsManager keep their values.
     */
    private var applicationContext: Context? = null
    private var activityBinding: ActivityPluginBinding? = null

    private fun replyVersionName(result: MethodChannel.Result) {
        result.success(versionName)
    }

    /**
     * The argument is cast to Int and used as an index into AppOpsOps; the op is checked for this
     * process's uid and the app's package.
     */
    private fun replyMode(arguments: Any, result: MethodChannel.Result) {
        result.success(
            AppOpsChecker.checkOp(
                appOpsManager = appOpsManager,
                op = AppOpsOps[arguments as Int],
                uid = Process.myUid(),
                packageName = packageName
            )
        )
    }

    /**
     * Reports MIUI whenever the version property is non-empty.
     */
    private fun replyIsMiui(result: MethodChannel.Result) {
        result.success(versionName.isNotEmpty())
    }

    /**
     * Uses reflection to gather the static int fields of AppOpsManager whose values exceed 10000,
     * sorted by value ascending; the reply is always null.
     */
    private fun logAllPermissions(result: MethodChannel.Result) {
        AppOpsManager::class.java.declaredFields
            .asSequence()
            .filter { Modifier.isStatic(it.modifiers) }
            .filter { field -> isIntField(field) }
            .map { field -> field.apply { isAccessible = true } }
            .map { field -> toFieldPair(field) }
            .filter { pair -> isAboveThreshold(pair) }
            .sortedWith(PairValueComparator())
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.forEach { (name, value) ->
                "$name=$value"
            }

        result.success(null)
    }

    private fun isIntField(field: Field): Boolean = field.type == Integer.TYPE

    /**
     * get(null) works because only static fields reach this point.
     */
    private fun toFieldPair(field: Field): Pair<String, Int> =
        field.name to field.get(null) as Int

    private fun isAboveThreshold(pair: Pair<String, Int>): Boolean = pair.second > 10000

    private fun readMiuiVersionName(): String = SystemPropertiesReader.getProperty("ro.miui.ui.version.name")

    /**
     * Read on first use; PUBLICATION allows concurrent first reads but keeps a single value.
     */
    private val versionName: String by lazy(LazyThreadSafetyMode.PUBLICATION) { readMiuiVersionName() }

    private class PairValueComparator : Comparator<Pair<String, Int>> {
        override fun compare(o1: Pair<String, Int>, o2: Pair<String, Int>): Int =
            o1.second.compareTo(o2.second)
    }

    /**
     * Any other method name is answered with notImplemented.
     */
    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getMiuiVersionName" -> replyVersionName(result)
            "getMode" -> replyMode(call.arguments, result)
            "isMiui" -> replyIsMiui(result)
            "openPermissionsEditor" -> openPermissionsEditor(result, call)
            "openApplicationDetailsSettings" -> openAppDetailsSettings(result)
            "logAll" -> logAllPermissions(result)
            else -> result.notImplemented()
        }
    }

    /**
     * The activity is preferred; if neither it nor the application context is set, the reply is
     * false.
     */
    private fun openAppDetailsSettings(result: MethodChannel.Result) {
        (activityBinding?.activity ?: applicationContext)?.let {
            startAppDetailsSettings(it, result)
        } ?: result.success(false)
    }

    private fun startAppDetailsSettings(context: Context, result: MethodChannel.Result) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:$packageName"))

        // A null result means no installed app handles the intent, so false is sent without trying
        // to start it.
        val activity = intent.resolveActivity(context.packageManager)
        if (activity == null) {
            result.success(false)
            return
        }

        result.success(startActivitySafely(context, intent))
    }

    private fun openPermissionsEditor(result: MethodChannel.Result, call: MethodCall) {
        (activityBinding?.activity ?: applicationContext)?.let {
            startPermissionsEditor(it, result, call)
        } ?: result.success(false)
    }

    private fun startPermissionsEditor(
        context: Context,
        result: MethodChannel.Result,
        call: MethodCall
    ) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR").setClassName(
            "com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )

        val activity = intent.resolveActivity(context.packageManager)
        if (activity == null) {
            result.success(false)
            return
        }

        intent.putExtra("extra_pkgname", packageName)

        // Only an Int argument selects a permission, and only when it is a valid index with a
        // non-zero entry; an index of -1, or one whose entry is 0L, opens the editor without
        // extra_show_perm.
        when (val arg = call.arguments) {
            is Int -> {
                if (arg in MiuiPermissionOps.indices && MiuiPermissionOps[arg] != 0L) {
                    intent.putExtra("extra_show_perm", MiuiPermissionOps[arg])
                }
            }
        }

        result.success(startActivitySafely(context, intent))
    }

    private fun startActivitySafely(context: Context, intent: Intent): Boolean {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Because runCatching is inline, return true leaves this method directly; any exception
        // from startActivity yields false.
        return runCatching {
            context.startActivity(intent)
            return true
        }.getOrDefault(false)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Channel name must match the one used on the Dart side.
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yx/miui_permissions")
        channel.setMethodCallHandler { call, result -> onMethodCall(call, result) }
        this.channel = channel

        val applicationContext = flutterPluginBinding.applicationContext
        packageName = applicationContext.packageName

        appOpsManager = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        this.applicationContext = applicationContext
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        applicationContext = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    /**
     * A configuration change simply replaces the stored binding.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }
}
