// Stand-in for the Android system around the app under Robolectric (the program's host): runs the main
// looper and background work, starts and stops the services the app asks for (and lists them as running),
// fires due alarms, delivers broadcasts, starts activities and draws the front window. Used by the start
// console and by tests.
package host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class AndroidHost(val app: Application = RuntimeEnvironment.getApplication()) {
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var nextStartId = 1

    init {
        // Alarms fire as the clock moves, as the system's alarm manager would.
        ShadowAlarmManager.setAutoSchedule(true)
        // The system creates the content providers the manifest declares; Robolectric leaves that out.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(cls, provider.authority)
        }
    }

    /** The activity in front, if any. */
    val frontActivity: Activity?
        get() = activities.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()

    /** The services running now, by class name. */
    val runningServices: Set<String>
        get() = services.keys

    /** Starts the launcher activity named in the manifest. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest names no launcher activity")
        return startActivity(intent)
    }

    /** Starts an activity and brings it to the front (create, start, resume, visible). */
    fun startActivity(intent: Intent): Activity {
        val className = intent.component?.className ?: error("An activity intent needs a component")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(className) as Class<Activity>
        activities.lastOrNull()?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { front ->
            activities.last().pause().stop()
        }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities.add(controller)
        pump()
        return controller.get()
    }

    fun startActivity(className: String, extras: Map<String, Any?>): Activity =
        startActivity(Intent().setComponent(ComponentName(app, className)).also { putExtras(it, extras) })

    /** Sends a broadcast as the system would, then lets the receivers run. */
    fun broadcast(action: String, extras: Map<String, Any?> = emptyMap()) {
        val intent = Intent(action)
        putExtras(intent, extras)
        app.sendBroadcast(intent)
        pump()
    }

    /** Lets the main looper and background work run for the given time (the clock moves on by it). */
    fun waitFor(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + minOf(millis, 2_000L)
        var left = millis
        while (true) {
            val step = minOf(left, 50L)
            looper.idleFor(Duration.ofMillis(step))
            left -= step
            pumpServices()
            if (left <= 0 && System.currentTimeMillis() >= end) break
            if (left <= 0) Thread.sleep(5)
        }
        pump()
    }

    /** Runs what is due now: the main looper, then services started or stopped meanwhile. */
    fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idle()
            if (!pumpServices()) return
        }
    }

    /** Starts requested services and destroys stopped ones; true when anything changed. */
    private fun pumpServices(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val className = intent.component?.className ?: continue
            var controller = services[className]
            if (controller == null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(className) as Class<Service>
                controller = Robolectric.buildService(cls, intent).create()
                services[className] = controller
                updateRunningServices()
            }
            controller!!.withIntent(intent).startCommand(0, nextStartId++)
            changed = true
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            intent.component?.className?.let { destroyService(it) }
            changed = true
        }
        for ((className, controller) in services.entries.toList()) {
            if (shadowOf(controller.get()).isStoppedBySelf) {
                destroyService(className)
                changed = true
            }
        }
        return changed
    }

    private fun destroyService(className: String) {
        val controller = services.remove(className) ?: return
        updateRunningServices()
        controller.destroy()
    }

    private fun updateRunningServices() {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setServices(services.keys.map { className ->
            ActivityManager.RunningServiceInfo().apply {
                service = ComponentName(app, className)
                started = true
            }
        })
    }

    /** Draws the front window into a PNG file. */
    fun screen(file: File) {
        val activity = frontActivity ?: error("No activity is in front")
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /** JSON numbers go in as int (long when too big) or double; a key ending in ":long" puts a long. */
        fun putExtras(intent: Intent, extras: Map<String, Any?>) {
            for ((key, value) in extras) {
                if (key.endsWith(":long") && value is Number) {
                    intent.putExtra(key.removeSuffix(":long"), value.toLong())
                    continue
                }
                when (value) {
                    null -> intent.putExtra(key, null as String?)
                    is Boolean -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value.toString())
                }
            }
        }
    }
}
