package unnamed

import kotlin.time.Duration
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

/** [a] - [b] on the selector's clock (the selector's own minus, called with both timestamps). */
internal fun TimestampSelector.minus(a: CombinedTimestamp, b: CombinedTimestamp): Duration = with(this) { a - b }
