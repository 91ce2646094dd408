package unnamed

import ru.yandex.taxi.common.optional.Optional

/** Wraps a nullable value: null gives the empty Optional. */
fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)
