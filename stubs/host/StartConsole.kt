// The start command (hosts' stand-in): boots the app under Robolectric (the Application from the manifest,
// then the launcher activity on its cached engine) and reads a script, acting as Dart and as the system.
// Lines: call <channel> <method> [JSON args] | listen <channel> [JSON args] | cancel <channel> |
// start <activity class> [JSON extras] | broadcast <action> [JSON extras] | wait <ms> | screen <file.png> |
// grant <permission>... (the user grants runtime permissions, e.g. android.permission.BLUETOOTH_CONNECT;
// android.permission.SYSTEM_ALERT_WINDOW: the user allows drawing over other apps in the settings) |
// send <channel> <codec class> <JSON> | receive <channel> <codec class> (message channels, e.g. pigeon's:
// the codec class is a MessageCodec object or a class whose companion has `codec`; a JSON object
// {"${'$'}class": "<pigeon class>", "fields": [...]} stands for that class's value, built by its fromList) |
// tap <text | @id/name> (the user taps the view in the front window, or a dialog over it, with that text or
// id; a list row by its text) | hold <text | @id/name> (the user long-presses that view, or its nearest
// long-clickable parent) | type <@id/name> <text> (the user types into an editable field) | back |
// open <uri> (a link from another app: ACTION_VIEW in a new task, to the app's exported activity whose
// manifest filters take it) |
// view <viewType> [JSON params] (Dart creates a platform view: the factory makes it, the front Flutter
// activity shows it; prints its id) | page <interface>.<method> <text> (the page calls a JavaScript interface
// the app added to the front web view; what the app runs in a page prints as `page <- ...` lines) |
// location <provider> <lat> <lon> [accuracy m] (the device's provider, e.g. gps, delivers a fix).
// In JSON, {"${'$'}bytes": "<base64>"} stands for a byte array (Dart's Uint8List).
// Each reply and event prints as one line. Activities the app starts run as Android runs them, results going
// back to their callers when they finish; "front <class>" prints when the front activity changes, "outside
// <intent>" when the app starts an activity no app here takes (a browser...). A call answering only after its
// screen finishes prints "pending", then its reply when it comes. A line that fails prints
// "error <line>: <reason>" and the run goes on.
package host

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

object StartConsole {
    const val SCRIPT_PROPERTY = "start.script"

    @JvmStatic
    fun main(args: Array<String>) {
        val script = args.firstOrNull() ?: run {
            System.err.println("usage: mvn -q -B test-compile exec:java -Dexec.args=FILE")
            exitProcess(2)
        }
        System.setProperty(SCRIPT_PROPERTY, File(script).absolutePath)
        val result = JUnitCore().run(StartSession::class.java)
        for (failure in result.failures) {
            System.err.println("start failed: ${failure.message}")
            System.err.println(failure.trace)
        }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Runs the script's lines against the booted app, printing one line per reply and event. */
    fun run(lines: List<String>, host: AndroidHost = AndroidHost(), out: (String) -> Unit) {
        val activity = host.launch()
        val engineId = (activity as? FlutterFragmentActivity)?.cachedEngineId
        val engine = engineId?.let { FlutterEngineCache.getInstance().get(it) }
            ?: error("The launcher activity runs on no cached engine")
        val dart = Dart(engine)
        var front = host.frontActivity
        WebPage.onRun = { out("page <- $it") }
        for (raw in lines) try {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val parts = line.split(Regex("\\s+"), limit = 4)
            when (parts[0]) {
                "call" -> {
                    val label = "call ${parts[1]} ${parts[2]}"
                    val args = parts.getOrNull(3)?.let { parseJson(it) }
                    var reply: Dart.Reply? = null
                    var pending = false
                    dart.invoke(parts[1], parts[2], args) {
                        reply = it
                        if (pending) out("$label -> ${describe(it)}")
                    }
                    // A call that opens a screen may answer only when the screen finishes.
                    val before = host.frontActivity
                    host.runUntil(15_000) { reply != null || host.frontActivity !== before && host.activitiesQuietFor > 1_500 }
                    pending = reply == null
                    out("$label -> ${reply?.let { describe(it) } ?: if (host.frontActivity !== before) "pending" else "no reply"}")
                }
                "listen" -> {
                    val channel = parts[1]
                    val args = line.split(Regex("\\s+"), limit = 3).getOrNull(2)?.let { parseJson(it) }
                    val reply = dart.listen(channel, args) { event ->
                        out("event $channel ${describe(event)}")
                    }
                    out("listen $channel -> ${describe(reply)}")
                }
                "cancel" -> out("cancel ${parts[1]} -> ${describe(dart.cancel(parts[1]))}")
                "start" -> {
                    val extras = jsonMap(line.split(Regex("\\s+"), limit = 3).getOrNull(2))
                    val started = host.startActivity(parts[1], extras)
                    out("start ${parts[1]} -> ${started.javaClass.name}")
                }
                "broadcast" -> {
                    val extras = jsonMap(line.split(Regex("\\s+"), limit = 3).getOrNull(2))
                    host.broadcast(parts[1], extras)
                    out("broadcast ${parts[1]} -> sent")
                }
                "wait" -> {
                    host.waitFor(parts[1].toLong())
                    out("wait ${parts[1]} -> services running: ${host.runningServices.joinToString(", ").ifEmpty { "none" }}")
                }
                "send" -> {
                    val codec = codecOf(parts[2])
                    val message = toMessage(parseJson(parts.getOrNull(3) ?: "null"))
                    var reply: Any? = null
                    var replied = false
                    engine.dartExecutor.dartSide.send(parts[1], codec.encodeMessage(message)) {
                        reply = codec.decodeMessage(it)
                        replied = true
                    }
                    Dart.runUntil(10_000) { replied }
                    out("send ${parts[1]} -> ${if (replied) format(reply) else "no reply"}")
                }
                "receive" -> {
                    val channel = parts[1]
                    val codec = codecOf(parts[2])
                    engine.dartExecutor.dartSide.setMessageHandler(channel) { message, reply ->
                        out("message $channel ${format(codec.decodeMessage(message))}")
                        reply.reply(codec.encodeMessage(listOf<Any?>()))
                    }
                    out("receive $channel -> listening")
                }
                "grant" -> {
                    val permissions = line.split(Regex("\\s+")).drop(1)
                    host.grant(permissions)
                    out("grant ${permissions.joinToString(" ")} -> granted")
                }
                "view" -> {
                    val params = line.split(Regex("\\s+"), limit = 3).getOrNull(2)?.let { parseJson(it) }
                    val (id, reply) = PlatformViews.create(engine, dart, parts[1], params)
                    out("view ${parts[1]} -> ${if (reply is Dart.Reply.Success) "id $id" else describe(reply)}")
                }
                "page" -> {
                    val text = line.split(Regex("\\s+"), limit = 3).getOrNull(2) ?: ""
                    val result = WebPage.call(host.windows(), parts[1].substringBefore('.'), parts[1].substringAfter('.'), text)
                    out("page ${parts[1]} -> ${format(result)}")
                }
                "screen" -> {
                    val file = File(parts[1])
                    host.screen(file)
                    out("screen -> ${file.path}")
                }
                "tap" -> {
                    val target = line.substringAfter(' ').trim()
                    host.tap(target)
                    out("tap $target -> tapped")
                }
                "hold" -> {
                    val target = line.substringAfter(' ').trim()
                    host.hold(target)
                    out("hold $target -> held")
                }
                "touch" -> {
                    // A down and an up at that point of the screen image (its pixels), on the front activity's window.
                    val window = host.windows().last()
                    val time = android.os.SystemClock.uptimeMillis()
                    for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                        android.view.MotionEvent.obtain(time, time, action, parts[1].toFloat(), parts[2].toFloat(), 0)
                            .also { window.dispatchTouchEvent(it) }.recycle()
                    }
                    out("touch ${parts[1]} ${parts[2]} -> touched")
                }
                "type" -> {
                    val typed = line.split(Regex("\\s+"), limit = 3)
                    host.type(typed[1], typed.getOrElse(2) { "" })
                    out("type ${typed[1]} -> typed")
                }
                "back" -> {
                    host.back()
                    out("back -> pressed")
                }
                "open" -> out("open ${parts[1]} -> ${host.open(parts[1]).javaClass.name}")
                "location" -> {
                    val fix = line.split(Regex("\\s+")).drop(1)
                    host.location(fix[0], fix[1].toDouble(), fix[2].toDouble(), fix.getOrNull(3)?.toFloat())
                    out("location ${fix.joinToString(" ")} -> delivered")
                }
                else -> error("unknown command ${parts[0]}")
            }
            // The app runs on for a moment (a few frames) before the next line, as a user looks before acting.
            host.waitFor(100)
        } catch (e: Throwable) {
            var cause = e
            while ((cause is java.lang.reflect.InvocationTargetException || cause is ExceptionInInitializerError) && cause.cause != null) cause = cause.cause!!
            out("error ${raw.trim()}: ${(cause as? IllegalStateException)?.message ?: cause}")
        } finally {
            host.outsideIntents.onEach { out("outside ${it.toUri(0)}") }.clear()
            if (host.frontActivity !== front) {
                front = host.frontActivity
                out("front ${front?.javaClass?.name ?: "none"}")
            }
        }
    }

    fun parseJson(text: String): Any? = unwrap(JSONTokener(text).nextValue())

    /** The message codec named by a class: a codec object itself, or a class whose companion has `codec`. */
    @Suppress("UNCHECKED_CAST")
    private fun codecOf(name: String): io.flutter.plugin.common.MessageCodec<Any?> {
        val cls = Class.forName(name)
        val instance = runCatching { cls.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) }.getOrNull()
        if (instance is io.flutter.plugin.common.MessageCodec<*>) return instance as io.flutter.plugin.common.MessageCodec<Any?>
        val companion = cls.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
        return companion.javaClass.getMethod("getCodec").invoke(companion) as io.flutter.plugin.common.MessageCodec<Any?>
    }

    /** Turns parsed JSON into a message value, building {"${'$'}class", "fields"} objects through their fromList. */
    private fun toMessage(value: Any?): Any? = when (value) {
        is Map<*, *> -> {
            val className = value["${'$'}class"] as? String
            if (className == null) {
                value.mapValues { toMessage(it.value) }
            } else {
                val fields = (value["fields"] as? List<*>)?.map { toMessage(it) } ?: emptyList<Any?>()
                val companion = Class.forName(className).getDeclaredField("Companion").apply { isAccessible = true }.get(null)
                companion.javaClass.getMethod("fromList", List::class.java).invoke(companion, fields)
            }
        }
        is List<*> -> value.map { toMessage(it) }
        else -> value
    }

    private fun jsonMap(text: String?): Map<String, Any?> {
        if (text == null) return emptyMap()
        @Suppress("UNCHECKED_CAST")
        return parseJson(text) as? Map<String, Any?> ?: error("Extras must be a JSON object: $text")
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> if (value.length() == 1 && value.has("${'$'}bytes")) java.util.Base64.getDecoder().decode(value.getString("${'$'}bytes"))
            else value.keys().asSequence().associateWith { unwrap(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { unwrap(value.get(it)) }
        else -> value
    }

    fun describe(reply: Dart.Reply?): String = when (reply) {
        null -> "no reply"
        is Dart.Reply.Success -> format(reply.value)
        is Dart.Reply.Error -> "error ${reply.code}: ${reply.message}" + (reply.details?.let { " (${format(it)})" } ?: "")
        Dart.Reply.NotImplemented -> "not implemented"
    }

    fun describe(event: Dart.Event): String = when (event) {
        is Dart.Event.Success -> format(event.value)
        is Dart.Event.Error -> "error ${event.code}: ${event.message}" + (event.details?.let { " (${format(it)})" } ?: "")
        Dart.Event.EndOfStream -> "end of stream"
    }

    fun format(value: Any?): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${format(it.key.toString())}: ${format(it.value)}" }
        is List<*> -> value.joinToString(", ", "[", "]") { format(it) }
        is ByteArray -> value.joinToString(", ", "[", "]")
        is IntArray -> value.joinToString(", ", "[", "]")
        is LongArray -> value.joinToString(", ", "[", "]")
        is DoubleArray -> value.joinToString(", ", "[", "]")
        is FloatArray -> value.joinToString(", ", "[", "]")
        else -> value.toString()
    }
}

/** The session JUnit runs under Robolectric for the start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    @Test
    fun run() {
        val script = File(System.getProperty(StartConsole.SCRIPT_PROPERTY) ?: error("no script"))
        // Replies and events go to standard output; whatever else prints (the app, Robolectric) goes
        // to standard error.
        val out = System.out
        System.setOut(System.err)
        try {
            StartConsole.run(script.readLines()) { out.println(it); out.flush() }
        } finally {
            System.setOut(out)
        }
    }
}
