/*
 * Gathers nearby cell information either as a one-shot asynchronous request or as a synchronous
 * snapshot, and falls back to an empty list when it cannot. Both paths require fine location
 * permission. requestCells checks permission when subscribed, then cellInfoUpdates wraps a
 * telephony cell-info update request whose listener completes the Single, and a timeout on
 * uiScheduler logs and substitutes an empty list. The callback runs on the main executor through
 * CallbackExecutor, which catches a NullPointerException from the callback run and passes an empty
 * list to the listener instead. Failures are logged through logger under the companion tags.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.CallbackNotifier
import unnamed.CellInfoMapper
import unnamed.CellInfoModel
import unnamed.CellsManager
import unnamed.ErrorCodeMapper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter

@RequiresApi(Build.VERSION_CODES.Q)
internal class CellsManagerImplQ(
    private val context: Context,
    private val uiScheduler: Scheduler,
    private val logger: Logger
) : CellsManager {

    private val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    override fun supportsRequest() = true

    override fun requestCells(timeoutMs: Long): Single<List<CellInfoModel>> {
        // Permission is read inside fromCallable, so it is checked on each subscription and not
        // when the Single is built.
        return Single.fromCallable { hasFinePermission() }
            .flatMap { hasPermission ->
                if (hasPermission) {
                    cellInfoUpdates()
                        .map { cellInfoList -> cellInfoList.mapNotNull(CellInfoMapper::map) }
                        .timeout(
                            timeoutMs,
                            TimeUnit.MILLISECONDS,
                            uiScheduler,
                            Single.fromCallable {
                                logger.debug(REQUEST_TIMEOUT)
                                emptyList()
                            }
                        )
                } else {
                    Single.just(emptyList())
                }
            }
    }

    @SuppressLint("MissingPermission")
    override fun currentCells(): List<CellInfoModel> {
        if (!hasFinePermission()) {
            return emptyList()
        }
        // Exceptions thrown by the telephony call are caught and logged, and a null result is
        // treated as empty, so either case yields an empty list.
        val allCellInfo = runCatching { telephonyManager.allCellInfo ?: emptyList() }
            .getOrElse { error ->
                logger.debug(
                    ALL_CELL_INFO,
                    "error" to error.toString()
                )
                emptyList()
            }
        return allCellInfo.mapNotNull(CellInfoMapper::map)
    }

    private fun hasFinePermission() = context
        .checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun cellInfoUpdates(): Single<List<CellInfo>> {
        // Single.create runs requestCellInfo once per subscription, so each subscriber triggers
        // its own update request.
        return Single.create<List<CellInfo>> { emitter ->
            requestCellInfo(emitter)
        }
    }

    private fun requestCellInfo(emitter: SingleEmitter<List<CellInfo>>) {
        val listener = CellInfoCallbackListener(emitter, this)
        val callbackExecutor = CallbackExecutor(
            executor = context.mainExecutor,
            callback = listener,
            logger = logger
        )
        // If registering the request throws, the error is logged and the Single is completed with
        // an empty list right away.
        runCatching {
            telephonyManager.requestCellInfoUpdate(
                callbackExecutor,
                listener
            )
        }.onFailure { error ->
            logger.debug(
                REQUEST_CELL_UPDATE,
                "error" to error.toString()
            )
            // в случае ошибки возвращаем пустой список
            emitter.onSuccess(emptyList())
        }
    }

    class CellInfoCallbackListener(
        private val emitter: SingleEmitter<List<CellInfo>>,
        private val owner: CellsManagerImplQ
    ) : TelephonyManager.CellInfoCallback() {
        /**
         * Completes the Single with the raw list, and requestCells maps it to models afterwards.
         */
        override fun onCellInfo(cellInfo: List<CellInfo>) {
            emitter.onSuccess(cellInfo)
        }

        override fun onError(errorCode: Int, detail: Throwable?) {
            // Logging is skipped once the subscriber is gone, for example after the timeout
            // disposed the request. The emitter is still completed with an empty list in either
            // case.
            if (!emitter.isDisposed) {
                owner.logger.debug(
                    CELL_INFO_CALLBACK_ERROR,
                    "code" to ErrorCodeMapper.map(errorCode),
                    "error" to (detail?.toString() ?: "")
                )
            }
            // в случае ошибки возвращаем пустой список
            emitter.onSuccess(emptyList())
        }
    }

    private class CallbackExecutor(
        private val executor: Executor,
        private val callback: TelephonyManager.CellInfoCallback,
        private val logger: Logger
    ) : Executor {

        /**
         * Each runnable still runs on the wrapped executor, but a NullPointerException it throws
         * is caught in runSafely.
         */
        override fun execute(runnable: Runnable) {
            executor.execute {
                runSafely(runnable)
            }
        }

        private fun runSafely(runnable: Runnable) {
            try {
                runnable.run()
            } catch (e: NullPointerException) {
                logger.debug(
                    CALLBACK_EXECUTOR_SAFETY,
                    "error" to e.toString()
                )

                // в случае ошибки возвращаем пустой список
                CallbackNotifier.deliver(
                    callback,
                    emptyList()
                )
            }
        }
    }

    /**
     * Log tags, one per failure point.
     */
    private companion object {
        const val ALL_CELL_INFO = "CellsManagerImplQ/allCellInfo"
        const val CALLBACK_EXECUTOR_SAFETY = "CellsManagerImplQ/requestExecutor"
        const val CELL_INFO_CALLBACK_ERROR = "CellsManagerImplQ/cellInfoCallback"
        const val REQUEST_CELL_UPDATE = "CellsManagerImplQ/requestCellInfoUpdate"
        const val REQUEST_TIMEOUT = "CellsManagerImplQ/requestTimeout"
    }
}
