/*
 * Keeps an in-memory buffered location logger whose size comes from an observable setting, and can
 * dump that buffer to a file as GeoJSON. Repeated sizes are dropped. Each new size builds a new
 * buffered writer, and an empty size gives no logger. The latest value is replayed to every
 * subscriber. A dump runs on the io scheduler, takes the current logger, writes it out and reports
 * whether a logger was there to dump.
 */
package ru.yandex.taxi.locationsdk.support.loggers.impl

import java.io.File
import java.io.FileOutputStream
import ru.yandex.taxi.common.optional.Optional
import io.reactivex.Completable
import unnamed.DumpableLoggerProvider
import unnamed.LocationEventOutput
import io.reactivex.Observable
import io.reactivex.Scheduler
import unnamed.SerializerFactory
import io.reactivex.Single
import unnamed.LocationSdkTimeProvider

internal class RingBufferLoggerProviderImpl(
    private val timeProvider: LocationSdkTimeProvider,
    private val ioSchduler: Scheduler,
    ringBufferSize: Observable<Optional<Int>>
) : DumpableLoggerProvider {

    // A new buffered logger is created only when the buffer size changes; the latest one is shared.
    override val loggerStream: Observable<Optional<LocationEventOutput>> = ringBufferSize
        .distinctUntilChanged()
        .map {
            if (it.isPresent) {
                Optional.ofNullable(SerializerFactory.createBufferedWriter(it.get(), timeProvider))
            } else {
                Optional.empty()
            }
        }
        .replay(1)
        .refCount()

    override fun dumpBufferToFileIfAvailable(file: File): Single<Boolean> {
        // firstOrError takes the replayed current logger, and waits if the size stream has not
        // emitted yet; it errors if that stream completes empty.
        return loggerStream.firstOrError()
            .subscribeOn(ioSchduler)
            .flatMap {
                if (it.isPresent) {
                    createDumpCompletable(it.get(), file).andThen(Single.just(true))
                } else {
                    // No buffer is configured, so no file is opened and the caller gets false.
                    Single.just(false)
                }
            }
    }

    private fun createDumpCompletable(logger: LocationEventOutput, file: File): Completable {
        return Completable.fromAction {
            writeBufferToFile(file, logger)
        }
    }

    private fun writeBufferToFile(file: File, logger: LocationEventOutput) {
        // Opening the stream truncates any existing file before the buffer is emitted; the finally
        // block closes the stream even if emitting throws.
        val output = FileOutputStream(file.absoluteFile)
        try {
            val emitter = SerializerFactory.createGeoJsonWriterFromStream(output, false)
            logger.emit(emitter)
            // The emitter is closed before the file stream it writes into.
            emitter.close()
        } finally {
            output.close()
        }
    }
}
