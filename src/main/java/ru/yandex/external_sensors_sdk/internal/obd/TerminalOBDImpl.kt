/*
 * Sends text commands to an OBD adapter through the connection manager and pairs each command with
 * its decoded, receive-timestamped response. For each call, a collector coroutine relays decoded
 * responses from the manager's stream into a local shared flow. An awaiter takes the first
 * response whose command matches, ignoring case, and whose timestamp is not earlier than a time
 * read before sending, under a per-command timeout. The command is written only once the awaiter
 * is subscribed, and write failures, timeouts and stream errors all come back as Error results
 * rather than exceptions.
 */
package ru.yandex.external_sensors_sdk.internal.obd

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import ru.yandex.external_sensors_sdk.api.models.BleException
import unnamed.GyroConnectionManager
import unnamed.ObdCommandResult
import unnamed.ObdFrameDecoder
import unnamed.SensorSample as SpeedSample
import unnamed.TerminalOBD
import unnamed.TimeProvider

/**
 * Терминал для ELM327 OBD адаптера: выполнение OBD команд и наблюдение за ответами.
 */
internal class TerminalOBDImpl(
    private val gyroELMConnectionManager: GyroConnectionManager,
    private val timeProvider: TimeProvider
) : TerminalOBD {

    override suspend fun executeCommand(command: String): ObdCommandResult = coroutineScope {
        // With replay 0, values emitted while no awaiter is subscribed are dropped; the 64 extra
        // slots let the collector keep emitting without suspending while the awaiter lags.
        val sharedResults = MutableSharedFlow<ObdCommandResult>(replay = 0, extraBufferCapacity = 64)
        // UNDISPATCHED runs the collector right away, up to its first suspension, so it starts
        // collecting the manager's stream before the timestamp is read and the command is written.
        val collectorJob = launch(start = CoroutineStart.UNDISPATCHED) { collectCommandResult(sharedResults) }

        try {
            // Ожидание ответа запускается до отправки команды
            val beforeSendingMicros = timeProvider.now().inWholeMicroseconds
            val commandResult = async { awaitCommandResponseFromShared(sharedResults, command, beforeSendingMicros) }

            try {
                // Команда отправляется только после подписки ожидающего на ответы
                sharedResults.subscriptionCount.first { it > 0 }
                gyroELMConnectionManager.requestOBDCommand(command)
                commandResult.await()
            } catch (throwable: BleException) {
                val receiveTimestamp = timeProvider.now().inWholeMicroseconds
                val writeError = createWriteError(command, throwable, receiveTimestamp)
                commandResult.cancel()
                writeError
            }
        } finally {
            // The collector never ends on its own, so without this cancel coroutineScope would
            // never return.
            collectorJob.cancel()
        }
    }

    /**
     * A single collector and shared flow serve the whole list, and commands run strictly one after
     * another. With no buffer, the collector's emit suspends until the current awaiter receives
     * the value, and values emitted between awaiters are dropped.
     */
    override suspend fun executeCommands(commands: List<String>): List<ObdCommandResult> = coroutineScope {
        val sharedResults = MutableSharedFlow<ObdCommandResult>()
        val collectorJob = launch(start = CoroutineStart.UNDISPATCHED) { collectCommandResult(sharedResults) }

        try {
            // An empty list returns an empty result without sending anything. A 0100 result
            // without readiness, such as Success "NO DATA" or any Error, ends the list after it is
            // added.
            buildList {
                for (command in commands) {
                    // Ожидание ответа запускается до отправки команды
                    val beforeSendingMicros = timeProvider.now().inWholeMicroseconds
                    val commandResult = async { awaitCommandResponseFromShared(sharedResults, command, beforeSendingMicros) }

                    val result = try {
                        // Команда отправляется только после подписки ожидающего на ответы
                        sharedResults.subscriptionCount.first { it > 0 }
                        gyroELMConnectionManager.requestOBDCommand(command)
                        commandResult.await()
                    } catch (throwable: BleException) {
                        val receiveTimestamp = timeProvider.now().inWholeMicroseconds
                        val writeError = createWriteError(command, throwable, receiveTimestamp)
                        // The awaiter is gone before the next command waits for a subscriber.
                        commandResult.cancelAndJoin()
                        writeError
                    }

                    add(result)
                    // Результат, прерывающий выполнение, остаётся в списке
                    if (isSupportedPidsResponse(result)) break
                }
            }
        } finally {
            collectorJob.cancel()
        }
    }

    /**
     * Each collector subscribes to the manager directly and independently of command execution;
     * there is no catch, so stream failures reach the caller.
     */
    override fun observeLastCommandStatus(): Flow<ObdCommandResult> {
        // Все OBD ответы с отметкой времени приёма
        return gyroELMConnectionManager.observeOBDCommandResult()
                .map { data ->
                    val receiveTimestamp = timeProvider.now().inWholeMicroseconds
                    ObdFrameDecoder.parseObdResponse(data, receiveTimestamp)
                }
    }

    private suspend fun collectCommandResult(sharedResults: MutableSharedFlow<ObdCommandResult>) {
        flow { emitAll(gyroELMConnectionManager.observeOBDCommandResult()) }
                .map { data ->
                    val receiveTimestamp = timeProvider.now().inWholeMicroseconds
                    ObdFrameDecoder.parseObdResponse(data, receiveTimestamp)
                }
            // A failure of the response stream ends collection; waiting commands then report an Error result.
            .catch { }
            .collect(object : FlowCollector<ObdCommandResult> {
                // Inside executeCommands, this emit waits until the subscribed awaiter has taken
                // the value.
                override suspend fun emit(value: ObdCommandResult) {
                    sharedResults.emit(value)
                }
            })
    }

    private suspend fun awaitCommandResponseFromShared(
        flow: Flow<ObdCommandResult>,
        command: String,
        sentTimestampUs: Long
    ): ObdCommandResult {
        // TimeoutCancellationException is a CancellationException, so it is caught first to become
        // "TIMEOUT". Any other cancellation, such as the awaiter being cancelled after a write
        // error, is rethrown rather than turned into a result.
        val response = try {
            Result.success(
                flow
                    .filter { it.command.equals(command, ignoreCase = true) && it.timestampUs >= sentTimestampUs }
                    .timeout(getCommandTimeout(command))
                    .first()
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return response.getOrElse { e ->
            val errorMessage = when (e) {
                is TimeoutCancellationException -> "TIMEOUT"
                else -> "ERROR: ${e.message}"
            }
            // The Error carries the time of the failure, not the send time.
            val receiveTimestamp = timeProvider.now().inWholeMicroseconds
            ObdCommandResult.Error(command, receiveTimestamp, errorMessage)
        }
    }

    /**
     * Ответ на 0100 без признаков готовности (нет ни 4100, ни OK);
     * после такого ответа выполнение списка команд прекращается
     */
    private fun isSupportedPidsResponse(result: ObdCommandResult): Boolean {
        // Only 0100 can stop the list. For example, Success "4100BE3FA813" counts as ready and the
        // list continues, while "UNABLE TO CONNECT" or a TIMEOUT Error stops it.
        return result.command.equals("0100", ignoreCase = true) && !isReadyResponse(result)
    }

    /**
     * Проверяет, содержит ли успешный ответ 4100 или OK
     */
    private fun isReadyResponse(result: ObdCommandResult): Boolean {
        return when (result) {
            is ObdCommandResult.Success -> {
                val response = result.response.uppercase()
                // The markers may appear anywhere in the response, and uppercasing first makes the
                // match case-insensitive.
                response.contains("4100") || response.contains("OK")
            }
            is ObdCommandResult.Error -> false // Ошибки не считаются успешным окончанием инициализации
        }
    }

    /**
     * Возвращает таймаут для конкретной команды в зависимости от её типа
     *
     * @param command Строка команды (будет приведена к верхнему регистру)
     * @return Duration таймаута
     */
    private fun getCommandTimeout(command: String): Duration {
        // 0100 waits 6000 ms, and every other command, including AT commands, waits 2500 ms.
        val millis = when (command.uppercase()) {
            "0100" -> 6000L  // Запрос поддерживаемых PID - 6 секунд
            else -> 2500L        // Обычные OBD команды - 2.5 секунды
        }
        return millis.milliseconds
    }

    /**
     * Результат для случаев ошибок BLE записи
     */
    private fun createWriteError(command: String, throwable: Throwable, receiveTimestamp: Long): ObdCommandResult {
        // The message is the exception's message after the prefix; a null message appears as the
        // text "null".
        return ObdCommandResult.Error(command, receiveTimestamp, "WRITE_ERROR: ${throwable.message}")
    }

    /**
     * Поток данных скорости с отметкой времени приёма
     */
    override fun observeSpeedData(): Flow<SpeedSample.SpeedSample> {
        // The receive timestamp is read for each frame as it passes through map, so it marks
        // decoding time on this side rather than any time carried inside the frame.
        return gyroELMConnectionManager.observeSpeedData()
                .map { data ->
                    val receiveTimestamp = timeProvider.now().inWholeMicroseconds
                    ObdFrameDecoder.parseSpeedFrame(data, receiveTimestamp)
                }
    }
}
