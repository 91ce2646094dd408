/*
 * Error cases for building, encoding and unpacking directives. Each case carries a readable
 * message.
 */
package com.yandex.quark.platform.utils.directive

import com.yandex.quark.annotations.InternalApi

@InternalApi
public sealed class DirectiveError(public val message: String) {
    /**
     * Returned by asJsonDirective when the final TDirective cannot be encoded to JSON.
     */
    public class DirectiveEncodingFailed(message: String) : DirectiveError(message)
    public class DirectivePayloadEncodingFailed(message: String) : DirectiveError(message)
    /**
     * Returned when a TDirective has neither payload nor payloadRaw set.
     */
    public data object DirectivePayloadUnsupportedFormats : DirectiveError("Payload has unsupported format")
}
