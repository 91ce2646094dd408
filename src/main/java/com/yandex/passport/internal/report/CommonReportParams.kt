package com.yandex.passport.internal.report

import android.net.Uri
import android.util.Log
import com.yandex.passport.internal.entities.Uid

/** A param with a name and value the caller chooses. */
internal open class StringParam(override val name: String, override val value: String) : ReportParam {
    /** A value the event carries under the plain name "value". */
    constructor(value: String) : this("value", value)
}

internal class KeyValueParam(key: String, value: String) : StringParam(key, value)

/** The account's uid; a missing one is reported as an empty string. */
internal class UidParam(uid: String?) : StringParam("uid", uid.orEmpty()) {
    constructor(uid: Uid) : this(uid.value.toString())
    constructor(uid: Long) : this(uid.toString())
}

/** The uid an event is about, under the "account" name. */
internal class AccountComponent(uid: String) : StringParam("account", uid) {
    /** A missing uid is reported as "null". */
    constructor(uid: Long?) : this(uid.toString())
}

internal class TrackIdParam(trackId: String?) : StringParam("track_id", trackId.orEmpty())

internal class DeviceIdParam(deviceId: String?) : StringParam("device_id", deviceId.orEmpty())

internal class LocationIdParam(locationId: String?) : StringParam("location_id", locationId.orEmpty()) {
    constructor(locationId: Long?) : this(locationId?.toString())
}

internal class FromParam(from: String?) : StringParam("from", from.orEmpty())

internal class ErrorMessageParam(message: String?) : StringParam("message", message.orEmpty())

internal class ErrorCodeParam(code: String?) : StringParam("error", code.orEmpty())

internal class UriParam(uri: Uri) : StringParam("uri", uri.toString())

/** The throwable's class and message. */
internal class ThrowableParam(throwable: Throwable) : StringParam("error", throwable.toString())

/** The exception's class and message, under the "exception" name. */
internal class ExceptionParam(throwable: Throwable) : StringParam("exception", throwable.toString())

internal class StackTraceParam(throwable: Throwable) : StringParam("stacktrace", Log.getStackTraceString(throwable))
