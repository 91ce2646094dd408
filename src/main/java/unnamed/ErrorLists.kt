/*
 * Builds single-element result lists and three-element error lists. A FlutterError contributes its
 * code, message and details, while any other throwable contributes its simple class name, its
 * toString text, and its cause followed by its stack trace.
 */
package unnamed

import android.util.Log
import ru.yandex.flutter_quark.generated.features.quark_api.FlutterError

public fun toErrorList(e: Throwable): List<Any?> {
  return errorToList(e)
}

public fun toResultList(o: Any?): List<Any?> {
  return wrapResult(o)
}

private fun errorToList(exception: Throwable): List<Any?> {
  return if (exception is FlutterError) {
    exception.let {
      listOf(it.code, it.message, it.details)
    }
  } else {
    listOf<String>(exception.javaClass.getSimpleName(), exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
  }
}

private fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}
