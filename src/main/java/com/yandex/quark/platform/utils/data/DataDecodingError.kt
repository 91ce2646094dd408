package com.yandex.quark.platform.utils.data

import com.yandex.quark.annotations.InternalApi

/**
 * Failures returned by Data.decode; message carries the converter's or adapter's error text for
 * the source tried.
 */
@InternalApi
public sealed class DataDecodingError(public val message: String) {
    public class JsonDecodingFailed(message: String) : DataDecodingError(message)

    public class BinaryDecodingFailed(message: String) : DataDecodingError(message)

    /**
     * Data object does not have either JSON or binary content.
     */
    public data object NoDataSourceProvided : DataDecodingError("Either JSON or binary data must be provided")
}
