package unnamed

import org.json.JSONException
import ru.yandex.mt.antirobot.ServerException
import ru.yandex.mt.antirobot.ServerNonFunctionalException
import ru.yandex.mt.antirobot.VendorException
import ru.yandex.yx_antirobot.pigeon.TypeError
import java.io.IOException

/**
 * The kind of failure Dart is told about for an anti-robot error.
 */
internal fun toTypeError(error: Throwable): TypeError = when (error) {
    is VendorException -> TypeError.FAILED_GENERATE_TOKEN
    is ServerNonFunctionalException -> TypeError.UNAVAILABLE_SERVER
    is ServerException -> TypeError.SERVER_SIDE
    is JSONException -> TypeError.RESPONSE_DECODING
    is IOException -> TypeError.UNAVAILABLE_SERVER
    else -> TypeError.UNKNOWN
}
