package passport

import android.app.Activity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import host.Dart
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.yandex.taximeter.yandex_driver.MainActivity
import passportbackend.PassportBackendStandIn
import unnamed.PassportPlugin

/**
 * The app as the passport jobs meet it: the cached engine with the passport plugin, Dart on the
 * controller channel, a Flutter activity attached, the backend stand-in behind configureHosts.
 */
class PassportApp : AutoCloseable {
    val backend = PassportBackendStandIn()
    /** The engine the Application cached; the registrant added the passport plugin to it. */
    val engine: FlutterEngine = FlutterEngineCache.getInstance().get(ENGINE_ID)!!.also { engine ->
        check(engine.plugins.has(PassportPlugin::class.java)) { "PassportPlugin is not registered" }
    }
    val dart = Dart(engine)
    /** The app's own Flutter activity, on the cached engine. */
    val activity: FlutterFragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Calls a method of flutter_yandex_passport/controller as Dart does and returns the reply. */
    fun call(method: String, arguments: Any? = null): Dart.Reply? = dart.call(CONTROLLER, method, arguments)

    fun success(method: String, arguments: Any? = null): Any? {
        val reply = call(method, arguments)
        check(reply is Dart.Reply.Success) { "$method answered $reply" }
        return reply.value
    }

    /** initialize for the testing environment and configureHosts pointing at the stand-in. */
    fun initialize() {
        success("initialize", mapOf("config" to mapOf("environment" to "testing"), "isLoginEnabled" to false))
        success("configureHosts", mapOf("backend" to backend.url))
    }

    /**
     * Runs the SDK screen that the host activity started for a result, lets [act] work it, and
     * hands the screen's result back to the host activity.
     */
    fun runStartedScreen(act: (GlobalRouterActivity) -> Unit) {
        val started = shadowOf(activity).nextStartedActivityForResult
            ?: throw AssertionError("no screen started for a result")
        val screen = Robolectric.buildActivity(GlobalRouterActivity::class.java, started.intent).setup().get()
        act(screen)
        Dart.runUntil(15_000) { screen.isFinishing }
        val screenShadow = shadowOf(screen)
        shadowOf(activity).receiveResult(started.intent, screenShadow.resultCode, screenShadow.resultIntent)
    }

    override fun close() = backend.close()

    companion object {
        const val ENGINE_ID = "flutter_yandex_driver_ui_engine"
        const val CONTROLLER = "flutter_yandex_passport/controller"
    }
}

/** Clicks a view of the screen by id. */
fun Activity.click(id: Int) {
    findViewById<android.view.View>(id)!!.performClick()
}

fun Activity.type(id: Int, text: String) {
    findViewById<android.widget.EditText>(id)!!.setText(text)
}
