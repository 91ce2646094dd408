package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdkListener
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.support.loggers.impl.ThrottlingLocationLogger

/** A logger kept in a ring buffer, which can be dumped to a GeoJSON file. */
internal interface DumpableLoggerProvider {
    val loggerStream: Observable<Optional<LocationEventOutput>>

    fun dumpBufferToFileIfAvailable(file: File): Single<Boolean>
}

/** A logger that reports locations in chunks; writeChunks runs the reporting while subscribed. */
internal interface ChunkLoggerProvider {
    val loggerStream: Observable<Optional<ThrottlingLocationLogger>>

    fun writeChunks(): Completable
}

/** The SDK's event listeners: the accumulator, and all loggers combined into one. */
internal interface LocationStatusProvider {
    fun getLocationUpdates(): Observable<Optional<LocationSdkListener>>

    fun getCombinedState(): Observable<Optional<SdkEventListener>>
}
