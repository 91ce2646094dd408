/*
 * Stores a config, readable as a current Optional or as an Observable of Optional values.
 */
package unnamed

import io.reactivex.Observable

import ru.yandex.taxi.common.optional.Optional

interface ConfigHolder<T : Any> {
    fun setConfig(config: T)

    fun getConfig(): Optional<T>

    fun getConfigFlow(): Observable<Optional<T>>
}
