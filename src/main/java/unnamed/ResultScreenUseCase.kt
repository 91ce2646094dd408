package unnamed

import com.yandex.div2.DivData

/** The result screen's layout: the server's, or the bundled one when asked to (forcePredefine). */
interface ResultScreenUseCase {
    suspend fun fetch(forcePredefine: Boolean): DivData
}
