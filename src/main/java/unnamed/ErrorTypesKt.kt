/*
 * Maps a throwable to the TypeError category reported for it, choosing the category by exception
 * class.
 */
package unnamed

import ru.yandex.mt.antirobot.ServerException
import ru.yandex.mt.antirobot.ServerNonFunctionalException
import ru.yandex.mt.antirobot.VendorException
import ru.yandex.yx_antirobot.pigeon.TypeError

/**
 * Branches are tested in order, so the first matching type wins; any throwable not matched by them
 * becomes UNKNOWN.
 */
fun Throwable.toTypeError(): TypeError = when (this) {
    is ServerNonFunctionalException -> TypeError.UNAVAILABLE_SERVER
    is ServerException -> TypeError.SERVER_SIDE
    is VendorException -> TypeError.FAILED_GENERATE_TOKEN
    else -> TypeError.UNKNOWN
}
