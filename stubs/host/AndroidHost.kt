// Stand-in for the Android system around the app under Robolectric (the program's host): runs the main
// looper and background work, starts and stops the services the app asks for (and lists them as running),
// fires due alarms, delivers broadcasts and location fixes, runs the activities the app starts (results going
// back to their callers), draws the front window and the app's overlay windows and acts as the user on it (tap,
// type, back, grant). The device is a phone with Bluetooth LE, switched on, that can advertise (no peer device is
// near). Used by the start console and by tests.
package host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class AndroidHost(val app: Application = RuntimeEnvironment.getApplication()) {
    /** A running activity, with the activity that started it for a result (requestCode >= 0) and its request. */
    private class Task(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var resumed = true
    }

    private val activities = mutableListOf<Task>()
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var nextStartId = 1
    private var lastActivityChange = System.currentTimeMillis()

    /** Intents the app started that no activity of the app takes (a browser, a bank's app...). */
    val outsideIntents = mutableListOf<Intent>()

    init {
        // Alarms fire as the clock moves, as the system's alarm manager would.
        ShadowAlarmManager.setAutoSchedule(true)
        // A phone with Bluetooth LE, switched on (its advertiser and scanner are Robolectric's).
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        PrintSpooler.install(app)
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
        get() = activities.lastOrNull { !it.activity.isFinishing && !it.activity.isDestroyed }?.activity

    /** Milliseconds since an activity last started or finished. */
    val activitiesQuietFor: Long
        get() = System.currentTimeMillis() - lastActivityChange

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
        val activity = start(intent, null, -1)
        pump()
        return activity
    }

    fun startActivity(className: String, extras: Map<String, Any?>): Activity =
        startActivity(Intent().setComponent(ComponentName(app, className)).also { putExtras(it, extras) })

    /** Opens a link as another app does: ACTION_VIEW in a new task, to the exported activity whose filters take it. */
    fun open(uri: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startActivity(resolve(intent, exportedOnly = true) ?: error("No activity of the app takes $uri"))
    }

    /** The intent with the component of the app's activity whose manifest filters take it; null if none does. */
    private fun resolve(intent: Intent, exportedOnly: Boolean = false): Intent? {
        intent.component?.let { return intent.takeIf { _ -> it.packageName == app.packageName } }
        val info = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo }
            .firstOrNull { it.packageName == app.packageName && (it.exported || !exportedOnly) } ?: return null
        return Intent(intent).setClassName(info.packageName, info.name)
    }

    /**
     * Brings the intent's activity to the front as the system does: the one in front pauses and stops; a
     * singleTop activity already in front, or a singleTask one (or FLAG_ACTIVITY_CLEAR_TOP) already running,
     * gets the intent through onNewIntent, those above it finishing.
     */
    private fun start(intent: Intent, caller: Activity?, requestCode: Int, request: Intent = intent): Activity {
        val component = intent.component ?: error("An activity intent needs a component")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        lastActivityChange = System.currentTimeMillis()
        val behind = activities.lastOrNull { it.resumed }
        val running = activities.lastOrNull { it.activity.javaClass == cls && !it.activity.isFinishing }
        val launchMode = app.packageManager.getActivityInfo(component, 0).launchMode
        if (running != null && (launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                running === activities.last() && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0))) {
            activities.subList(activities.indexOf(running) + 1, activities.size).forEach { it.activity.finish() }
            running.controller.newIntent(intent)
            return running.activity
        }
        behind?.controller?.pause()?.stop()
        behind?.resumed = false
        val controller = try {
            Robolectric.buildActivity(cls, intent).setup()
        } catch (e: Throwable) {
            behind?.controller?.restart()?.resume()
            behind?.resumed = true
            throw e
        }
        activities.add(Task(controller, caller, request, requestCode))
        return controller.get()
    }

    /**
     * Runs the activities the app started since (Robolectric only records them), the oldest first, each
     * with the front activity as the caller of a start for a result; then ends finished activities, their
     * results going to their callers and the one behind coming back to the front. True when anything changed.
     */
    private fun pumpActivities(): Boolean {
        // Robolectric records each start in two lists (with and without the request code), newest last.
        val started = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()
        shadowOf(app).clearNextStartedActivities()
        for (start in started) {
            val intent = resolve(start.intent)
            if (intent == null) outsideIntents += start.intent
            else start(intent, frontActivity.takeIf { start.requestCode >= 0 }, start.requestCode, start.intent)
        }
        var finished = false
        while (true) {
            val done = activities.lastOrNull { it.activity.isFinishing } ?: break
            finished = true
            lastActivityChange = System.currentTimeMillis()
            activities.remove(done)
            if (done.resumed) done.controller.pause()
            val next = activities.lastOrNull { !it.activity.isFinishing }?.takeIf { activities.none { it.resumed } }
            next?.controller?.restart()
            val caller = done.caller
            if (caller != null && !caller.isDestroyed) {
                shadowOf(caller).receiveResult(done.request, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
            }
            next?.controller?.resume()
            next?.resumed = true
            done.controller.close()
        }
        return started.isNotEmpty() || finished
    }

    /** Sends a broadcast as the system would, then lets the receivers run. */
    fun broadcast(action: String, extras: Map<String, Any?> = emptyMap()) {
        val intent = Intent(action)
        putExtras(intent, extras)
        app.sendBroadcast(intent)
        pump()
    }

    /** The device's location provider (gps, network...) delivers a fix to the listeners the app registered. */
    fun location(provider: String, latitude: Double, longitude: Double, accuracyM: Float?) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).simulateLocation(android.location.Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracyM?.let { accuracy = it }
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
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
            pumpServices() or pumpActivities()
            if (left <= 0 && System.currentTimeMillis() >= end) break
            if (left <= 0) Thread.sleep(5)
        }
        pump()
    }

    /** Runs what is due now: the main looper, then services and activities started or ended meanwhile. */
    fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idle()
            if (!(pumpServices() or pumpActivities())) return
        }
    }

    /** Lets the app run, its clock moving as real time does, until done() or the timeout. */
    fun runUntil(timeoutMs: Long, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        var last = System.currentTimeMillis()
        while (true) {
            pump()
            if (done() || System.currentTimeMillis() >= end) return
            Thread.sleep(5)
            val now = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(now - last))
            last = now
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

    /** Draws the front window, the dialogs shown over it and the app's overlay windows on top into a PNG file. */
    fun screen(file: File) {
        val windows = windows().asReversed()
        val view = windows.first()
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) {
            canvas.save()
            canvas.translate((width - window.width) / 2f, (height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        // An overlay window sits where its gravity and offsets put it, as the window manager places it.
        val overlays = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        for (overlay in overlays) {
            val params = overlay.layoutParams as WindowManager.LayoutParams
            val frame = Rect()
            Gravity.apply(params.gravity, overlay.width, overlay.height, Rect(0, 0, width, height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            overlay.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The user taps the view showing the text (or with the id @id/name): it, its clickable ancestor, or its list row;
     * where several show it (a dialog's title and its button), the first that a tap reaches.
     */
    fun tap(target: String) {
        val shown = matches(target)
        var view = shown.firstOrNull { generateSequence(it) { v -> v.parent as? View }.any { v -> v.isClickable || v.parent is AdapterView<*> } }
            ?: shown.first()
        while (!view.isClickable) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(view)
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                pump()
                return
            }
            view = parent as? View ?: error("Nothing clickable shows $target")
        }
        check(view.isEnabled) { "$target is not enabled" }
        view.performClick()
        pump()
    }

    /** The user long-presses the shown view with that text or id: the view, or its nearest long-clickable parent. */
    fun hold(target: String) {
        var view = find(target)
        while (!view.isLongClickable) view = view.parent as? View ?: error("Nothing long-clickable shows $target")
        view.performLongClick()
        pump()
    }

    /** The user types the text into the editable field @id/name (replacing what it holds). */
    fun type(target: String, text: String) {
        val field = find(target) as? EditText ?: error("$target is no editable field")
        field.requestFocus()
        field.setText(text)
        pump()
    }

    /** The user grants permissions; SYSTEM_ALERT_WINDOW stands for allowing drawing over other apps in the settings. */
    fun grant(permissions: List<String>) {
        shadowOf(app).grantPermissions(*permissions.toTypedArray())
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW in permissions) ShadowSettings.setCanDrawOverlays(true)
    }

    /** The user presses Back: the top dialog of the front activity takes it, else the activity. */
    fun back() {
        val front = frontActivity ?: error("No activity is in front")
        dialogs(front).lastOrNull()?.onBackPressed() ?: front.onBackPressed()
        pump()
    }

    private fun dialogs(activity: Activity): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === activity }

    /** The front activity's windows, the top one first. */
    fun windows(): List<View> {
        val front = frontActivity ?: error("No activity is in front")
        return dialogs(front).asReversed().map { it.window!!.decorView } + front.window.decorView
    }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    /** The shown view with the id @id/name (the app's or android's), or showing the text, top window first. */
    private fun find(target: String): View = matches(target).first()

    /** The shown views with the id @id/name, or showing the text, in the top window that has one. */
    private fun matches(target: String): List<View> {
        val name = target.removePrefix("@id/").takeIf { it != target }
        val id = name?.let { app.resources.getIdentifier(it, "id", app.packageName).takeIf { id -> id != 0 }
            ?: app.resources.getIdentifier(it, "id", "android") }
        fun all(view: View): Sequence<View> = sequenceOf(view) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { all(group.getChildAt(it)) } } ?: emptySequence())
        return windows().asSequence().map { window ->
            all(window).filter { view ->
                view.isShown && if (name != null) view.id == id && id != 0
                else (view as? TextView)?.text?.toString().equals(target, ignoreCase = true) ||
                    view.contentDescription?.toString().equals(target, ignoreCase = true)
            }.toList()
        }.firstOrNull { it.isNotEmpty() } ?: error("No view in front shows $target")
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
                    is ByteArray -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value.toString())
                }
            }
        }
    }
}
