package ru.yandex.flutter_quark

import android.content.Context
import android.os.Handler
import android.os.Looper

import java.util.concurrent.ConcurrentHashMap

import com.yandex.quark.Quark
import com.yandex.quark.QuarkCapabilities
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.lite.createQuarkInitializer
import com.yandex.quark.setup.DependencyKind
import com.yandex.quark.setup.QuarkInitializer
import com.yandex.quark.utils.Result.Failure
import com.yandex.quark.utils.Result.Success
import com.yandex.quark.webchat.WebChatModule
import com.yandex.quark.webchat.WebChatViewController

import kotlin.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.yandex.flutter_quark.generated.features.alice_listener.FlutterAliceState
import ru.yandex.flutter_quark.generated.features.quark_api.FlutterError
import ru.yandex.flutter_quark.generated.features.quark_api.InitializationResult
import ru.yandex.flutter_quark.generated.features.quark_api.PassportAuth
import ru.yandex.flutter_quark.generated.features.quark_api.QuarkInitConfig
import ru.yandex.flutter_quark.generated.features.quark_api.TextRequest

import unnamed.AliceListenerCallbacks
import unnamed.FlutterAliceResponse
import unnamed.FlutterQuarkError
import unnamed.WebChatFeature
import unnamed.WebChatViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry

/**
 * Класс-обёртка для управления Quark SDK на Android-платформе.
 * Выполняет роль адаптера между нативным Android API Quark SDK и Flutter-плагином.
 * Инкапсулирует инстанс Quark и связанные с ним компоненты (Alice, WebChat, listeners).
 *
 * Паттерн обёртки позволяет использовать множественные инстансы Quark одновременно,
 * каждый со своим уникальным ID, конфигурацией и набором подписчиков.
 *
 * @property appContext Контекст для инициализации SDK
 * @property initConfig Конфигурация инициализации Quark SDK
 * @property registry Платформенный реестр PlatformViews для регистрации нативных views
 * @property instanceId Уникальный строковый ID инстанса для изоляции компонентов
 */
class FlutterQuark(
    private val appContext: Context,
    private val initConfig: QuarkInitConfig,
    private val registry: PlatformViewRegistry,
    private val instanceId: String
) {
    /**
     * Основной инстанс Quark SDK.
     * Инициализируется в [initializeAsync] и используется для управления SDK.
     */
    private var quark: Quark? = null

    /**
     * Возможности Quark SDK.
     * Используется для доступа к модулям после инициализации.
     */
    private var quarkCapabilities: QuarkCapabilities? = null

    /**
     * Флаг инициализации инстанса.
     * Потокобезопасный флаг инициализации через [Volatile].
     */
    @Volatile
    private var initialized = false

    /**
     * Хранит все зарегистрированные listeners с их ID.
     */
    private val listeners: MutableMap<String, AliceListener> = ConcurrentHashMap()

    /**
     * Единственный основной listener, который делегирует события всем зарегистрированным [listeners].
     * Регистрируется в Alice SDK, но не напрямую Flutter callbacks.
     */
    private var aliceListener: AliceListener? = null

    /**
     * Used only to move listener events onto the main looper before calling into Flutter.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Scope для асинхронных операций инстанса.
     * При [dispose] отменяется для отмены всех корутин и освобождения ресурсов.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Строит конфигурацию Quark SDK из [initConfig].
     * Используется в [initializeAsync].
     */
    private val configBuilder = ConfigBuilder()

    /**
     * WebChat модуль для отображения чата в WebView.
     * Создаётся в [start] после успешного старта SDK.
     */
    private var webChatModule: WebChatModule? = null

    /**
     * Контроллер WebChat, управляющий нативным WebView.
     * Устанавливается через [setWebChatController].
     */
    private var webChatController: WebChatViewController? = null


    /**
     * Запускает Quark SDK (Quark) и создаёт платформенные views.
     *
     * **Алгоритм работы**:
     * 1. Вызывает quark.start() для активации SDK
     * 2. При успехе: сохраняет возможности SDK и создаёт WebChatModule
     * 3. Регистрирует фабрику views в registry (с уникальным 'pro-alice-web-chat-view-ID')
     * 4. Отмечает инстанс как инициализированный и возвращает InitializationResult(true)
     * 5. При ошибке: возвращает InitializationResult(false, errorMessage)
     *
     * @param callback Колбэк для ответа на Flutter вызов
     * @param quark Инстанс Quark SDK (Quark) для старта
     */
    private suspend fun start(callback: (Result<InitializationResult>) -> Unit, quark: Quark) {
        // This runs inside the coroutine launched by initializeAsync on Dispatchers.IO, so waiting
        // on the start result keeps the main thread free.
        when (val quarkStartResult = quark.start().get()) {
            is Success -> {
                // Capabilities are stored before the flag is set. dropAuth and provideAuth only
                // check this field, so they work as soon as it is assigned.
                quarkCapabilities = quarkStartResult.obj
                val module = WebChatFeature.createModule(appContext, coroutineScope)
                webChatModule = module

                quark.addModule(module)

                // Register the web chat view factory with unique viewType including instance ID
                val viewType = "pro-alice-web-chat-view-$instanceId"
                // The factory gets this wrapper so views it creates can reach this instance, for
                // example through setWebChatController.
                val factory = WebChatViewFactory(module.webChat, this)
                // The view type ends with instanceId, so each instance gets its own factory entry.
                // Several instances can register side by side without replacing each other.
                registry.registerViewFactory(viewType, factory)

                // This is set last, after capabilities, the WebChat module and the view factory
                // are all in place. sendMessage and addAliceListener check this flag, and as a
                // volatile write it makes the earlier writes visible to any thread that reads it
                // as true.
                initialized = true

                // Flutter channel replies are expected on the platform thread, so the callback is
                // moved off the IO dispatcher before it runs.
                withContext(Dispatchers.Main) {
                    callback(
                        Result.success(
                            InitializationResult(success = true)
                        )
                    )
                }
            }

            is Failure -> {
                // A start failure is still reported as Result.success with success = false. The
                // Flutter side reads the outcome from the response, not from a failed Result.
                withContext(Dispatchers.Main) {
                    callback(
                        Result.success(
                            InitializationResult(
                                success = false,
                                errorMessage = "Quark initialization failed: ${quarkStartResult.error}"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Создаёт диспетчер для [aliceListener], который рассылает события всем зарегистрированным [listeners].
     *
     * Диспетчер реализует паттерн "fan-out" - один источник событий из Quark SDK распределяется между множеством подписчиков (Flutter callbacks).
     *
     * @return AliceListener для регистрации в Quark SDK
     */
    private fun createListenerDispatcher(): AliceListener {
        // The map is read when each event arrives, not copied when the dispatcher is built.
        // Listeners added after registration get events without registering again.
        return object : AliceListener {
            override fun onAliceError(error: QuarkError) {
                for (listener in listeners.values) {
                    listener.onAliceError(error)
                }
            }

            override fun onAliceResponse(response: AliceResponse) {
                for (listener in listeners.values) {
                    listener.onAliceResponse(response)
                }
            }

            override fun onAliceStateChanged(state: AliceState) {
                for (listener in listeners.values) {
                    listener.onAliceStateChanged(state)
                }
            }
        }
    }

    /**
     * Обрабатывает результат операции dropAuth.
     *
     * @param callback Колбэк для ответа на Flutter вызов
     * @param result Результат из Quark SDK (Success<Unit> или Failure<QuarkError>)
     */
    private fun dropAuthResult(
        callback: (Result<Unit>) -> Unit,
        result: com.yandex.quark.utils.Result<Unit, QuarkError>
    ) {
        // Success and Failure exclude each other, so the callback runs exactly once.
        if (result is Success) {
            callback(Result.success(Unit))
        }
        if (result is Failure) {
            val error = result.error
            callback(
                Result.failure(
                    FlutterError(
                        code = "AUTH_NOT_DROPPED",
                        message = "Can not drop auth: ${error.message}",
                        details = null
                    )
                )
            )
        }
    }

    /**
     * Регистрирует [aliceListener] в Quark SDK Alice capability.
     * Вызывается при добавлении первого listener, если Alice доступна.
     *
     * @return true если Alice доступна и регистрация прошла успешно, false иначе
     */
    private fun registerAliceListener(): Boolean {
        // A new dispatcher is built on every call where alice() is available, and the result stays
        // false when capabilities or alice() is null.
        var result = false
        quarkCapabilities?.alice()?.let { alice ->
            aliceListener = createListenerDispatcher()
            aliceListener!!.let { listener ->
                alice.addListener(listener)
                result = true
            }
        }

        return result
    }

    /**
     * Преобразует AliceState из Quark SDK в FlutterAliceState для Pigeon API.
     *
     * @param quarkState Состояние Alice из Quark SDK (BUSY, IDLE, LISTENING, NONE, SHAZAM, SPEAKING)
     * @return FlutterAliceState для передачи в Flutter
     */
    private fun toFlutterAliceState(quarkState: AliceState): FlutterAliceState {
        // There is no else branch, so adding a new AliceState subtype breaks compilation here
        // until it is mapped.
        return when (quarkState) {
            is AliceState.Busy -> FlutterAliceState.BUSY
            is AliceState.Idle -> FlutterAliceState.IDLE
            is AliceState.Listening -> FlutterAliceState.LISTENING
            is AliceState.None -> FlutterAliceState.NONE
            is AliceState.Shazam -> FlutterAliceState.SHAZAM
            is AliceState.Speaking -> FlutterAliceState.SPEAKING
        }
    }

    /**
     * This mirrors dropAuthResult and reports SDK failures under the code AUTH_NOT_PROVIDED.
     */
    private fun onProvideAuthResult(
        callback: (Result<Unit>) -> Unit,
        result: com.yandex.quark.utils.Result<Unit, QuarkError>
    ) {
        if (result is Success) {
            callback(Result.success(Unit))
        }
        if (result is Failure) {
            val error = result.error
            callback(
                Result.failure(
                    FlutterError(
                        code = "AUTH_NOT_PROVIDED",
                        message = "Can not provide auth: ${error.message}",
                        details = null
                    )
                )
            )
        }
    }

    /**
     * Удаляет listener с указанным ID.
     * Если это был последний listener, удаляет [aliceListener] из Quark SDK.
     *
     * @param listenerId Уникальный ID listener для удаления
     * @return true если listener был найден и удалён, false если не найден
     */
    fun removeAliceListener(listenerId: String): Boolean {
        return try {
            // The result is true only when the id was present. Removing an unknown id leaves the
            // SDK registration untouched.
            val removed = listeners.remove(listenerId) != null

            // If no listeners remain, remove the Alice listener
            if (removed && listeners.isEmpty()) {
                // The SDK listener is removed only when the last entry goes. Clearing the field
                // lets the next addAliceListener register a fresh dispatcher.
                aliceListener?.let { listener ->
                    quarkCapabilities?.alice()?.removeListener(listener)
                    aliceListener = null
                }
            }

            removed
        } catch (t: Throwable) {
            // Any throwable is reported the same way as an id that was not found.
            false
        }
    }

    /**
     * Устанавливает WebChatViewController для этого инстанса,
     * если он ещё не был установлен.
     *
     * @param webChatController Контроллер WebChatView, управляющий WebView
     */
    fun setWebChatController(webChatController: WebChatViewController) {
        // Store controller reference if not already set
        if (this.webChatController == null) {
            // The first controller wins, and later calls are ignored for the life of this
            // instance.
            this.webChatController = webChatController
        }
    }

    /**
     * Отправляет текстовое сообщение в Quark SDK Alice.
     *
     * **Валидация**:
     * - Проверяет [initialized] - инстанс должен быть инициализирован
     * - Проверяет [quarkCapabilities]?.alice() - Alice должна быть доступна для платформы
     *
     * **Обработка ошибок**:
     * - Если инстанс не инициализирован: FlutterError("NOT_INITIALIZED", "Instance with ID '...' not initialized. Call initialize() first")
     * - Если Alice недоступен: FlutterError("STATE_ERROR", "Can not send message, alice is null")
     *
     * @param request Текстовый запрос с ID инстанса и текстом сообщения
     * @param callback Колбэк для ответа на Flutter вызов (success или error)
     */
    fun sendMessage(request: TextRequest, callback: (Result<Unit>) -> Unit) {
        // A false flag covers both "never initialized" and "disposed", since dispose resets it.
        if (!initialized) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "NOT_INITIALIZED",
                        message = "Instance with ID '${request.instanceId}' not initialized. Call initialize() first",
                        details = null
                    )
                )
            )
            return
        }

        val alice = quarkCapabilities?.alice()
        if (alice == null) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "STATE_ERROR",
                        message = "Can not send message, alice is null",
                        details = null
                    )
                )
            )
        } else {
            // Success is reported as soon as the text is handed over. Alice's answer arrives later
            // through the registered listeners, not through this callback.
            quarkCapabilities?.alice()?.sendTextRequest(request.text)
            callback(Result.success(Unit))
        }
    }

    /**
     * Добавляет Flutter listener для событий Alice SDK.
     * Если это первый listener, регистрирует [aliceListener] в Quark SDK.
     *
     * @param instanceId ID инстанса (используется для callback'ов)
     * @param callbacks Flutter callbacks для отправки событий
     * @param listenerId Уникальный ID listener для последующего удаления
     * @return true если listener успешно добавлен
     */
    fun addAliceListener(
        instanceId: String,
        callbacks: AliceListenerCallbacks?,
        listenerId: String
    ): Boolean {
        // Listeners are refused before start has stored capabilities, so a dispatcher is never
        // registered against a missing SDK.
        if (!initialized || quarkCapabilities == null) {
            return false
        }

        if (callbacks == null) {
            return false
        }

        return try {
            // Create listener that forwards events to Flutter
            val listener = object : AliceListener {
                override fun onAliceError(error: QuarkError) {
                    error.message
                    // Use Handler to post to main thread
                    mainHandler.post {
                        // Events are posted to the main looper, so Flutter calls happen on the
                        // platform thread whatever thread the SDK reports from. The empty reply
                        // lambda ignores the Dart side's answer.
                        callbacks.onAliceError(
                            instanceIdArg = instanceId,
                            listenerIdArg = listenerId,
                            errorArg = FlutterQuarkError(error.message)
                        ) { }
                    }
                }

                override fun onAliceResponse(response: AliceResponse) {
                    response.outputSpeech
                    // Use Handler to post to main thread
                    mainHandler.post {
                        // Create object with outputSpeech field
                        val flutterResponse = FlutterAliceResponse(outputSpeech = response.outputSpeech)
                        callbacks.onAliceResponse(
                            instanceIdArg = instanceId,
                            listenerIdArg = listenerId,
                            responseArg = flutterResponse
                        ) { }
                    }
                }

                override fun onAliceStateChanged(state: AliceState) {
                    state.toString()
                    // Use Handler to post to main thread
                    mainHandler.post {
                        callbacks.onAliceStateChanged(
                            instanceIdArg = instanceId,
                            listenerIdArg = listenerId,
                            stateArg = toFlutterAliceState(state)
                        ) { }
                    }
                }
            }

            // Store listener with ID
            listeners[listenerId] = listener

            // Register Alice listener if not already registered
            val shouldRegister = aliceListener == null
            // The listener is stored before this, so it is already in the map when a newly
            // registered dispatcher starts delivering. Only one SDK listener is ever registered,
            // and it serves every entry.
            if (shouldRegister && !registerAliceListener()) {
                return false
            }

            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Освобождает все ресурсы инстанса.
     */
    fun dispose() {
        // The order matters here. The dispatcher is removed while quarkCapabilities is still set,
        // because removeListener needs alice(). Clearing capabilities first would leave it
        // registered with the SDK.
        try {
            // Clear all listeners
            listeners.clear()

            // Remove Alice listener
            aliceListener?.let { listener ->
                quarkCapabilities?.alice()?.removeListener(listener)
                aliceListener = null
            }

            // Clear WebChat module
            webChatModule = null

            // Reset state
            initialized = false
            // The SDK is stopped before its reference is dropped. initialized is already false, so
            // new calls are refused while teardown runs.
            quark?.stop()
            quarkCapabilities = null
            // Any throwable during teardown is swallowed, so dispose never throws to its caller.
            quark = null

            // Cancel coroutine scope
            coroutineScope.cancel()
        } catch (t: Throwable) {
        }
    }

    /**
     * Удаляет авторизацию пользователя из Quark SDK.
     *
     * **Обработка ошибок**:
     * - Если quarkCapabilities null: FlutterError("STATE_ERROR", "Can not drop auth, quarkCapabilities is null")
     * - При ошибке SDK: FlutterError("AUTH_NOT_DROPPED", "Can not drop auth: ${error.message}")
     *
     * @param callback Колбэк для ответа на Flutter вызов
     */
    fun dropAuth(callback: (Result<Unit>) -> Unit) {
        // Only capabilities are checked, not initialized. Auth calls are accepted as soon as start
        // has stored capabilities.
        val auth = quarkCapabilities

        if (auth == null) {
            callback(
                Result.failure(
                    FlutterError(
                        code = "STATE_ERROR",
                        message = "Can not drop auth, quarkCapabilities is null",
                        details = null
                    )
                )
            )
            return
        }

        // No switch to the main thread happens here. The callback runs on whatever thread the SDK
        // invokes this lambda from.
        auth.authenticator().dropAuthAsync { result ->
            dropAuthResult(callback, result)
        }
    }

    /**
     * Проверяет, инициализирован ли инстанс.
     *
     * @return true если инстанс инициализирован и готов к работе
     */
    fun isInitialized(): Boolean = initialized

    /**
     * Возвращает текущий WebChatViewController, если он был установлен.
     *
     * @return Контроллер WebView или null
     */
    fun getWebChatController(): WebChatViewController? = webChatController

    /**
     * This runs on coroutineScope (IO) and always answers through the callback with
     * Result.success. Init failures, start failures and thrown exceptions all become success =
     * false with a message. Once dispose has cancelled the scope, the launched body never runs.
     */
    fun initializeAsync(callback: (Result<InitializationResult>) -> Unit) {
        coroutineScope.launch {
            try {
                // Building the config inside try means an exception from ConfigBuilder becomes a
                // success = false response instead of escaping the coroutine.
                val quarkConfig = configBuilder.build(appContext, initConfig)

                val quarkInitializer = QuarkInitializer.createQuarkInitializer(quarkConfig, appContext)
                    .withAudioSource(DependencyKind.Default)
                    .withAudioSink(DependencyKind.Default)

                when (val quarkInitResult = quarkInitializer.initiate()) {
                    is Success -> {
                        // The instance is stored before start runs, so dispose can stop it even if
                        // start then fails.
                        quark = quarkInitResult.obj
                        start(callback, quarkInitResult.obj)
                    }

                    is Failure -> {
                        val quarkError = quarkInitResult.error
                        withContext(Dispatchers.Main) {
                            callback(
                                Result.success(
                                    InitializationResult(
                                        success = false,
                                        errorMessage = "Quark initialization failed: $quarkError"
                                    )
                                )
                            )
                        }
                    }
                }
            } catch (t: Throwable) {
                // The fallback message "Unknown error" is used when the throwable carries no
                // message.
                withContext(Dispatchers.Main) {
                    callback(
                        Result.success(
                            InitializationResult(
                                success = false,
                                errorMessage = t.message ?: "Unknown error"
                            )
                        )
                    )
                }
            }
        }
    }

    fun provideAuth(
        auth: PassportAuth,
        callback: (Result<Unit>) -> Unit
    ) {
        // As in dropAuth, availability is judged by quarkCapabilities alone.
        val authenticator = quarkCapabilities

        if (authenticator != null) {
            authenticator.authenticator().provideAccountInfoAsync(
                AccountInfo(auth.token, auth.puid)
            ) { result ->
                onProvideAuthResult(callback, result)
            }
        } else {
            callback(
                Result.failure(
                    FlutterError(
                        code = "STATE_ERROR",
                        message = "Can not provide auth, quarkCapabilities is null",
                        details = null
                    )
                )
            )
        }
    }
}
