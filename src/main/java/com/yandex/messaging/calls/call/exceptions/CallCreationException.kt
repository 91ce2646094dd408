/*
 * Signals that creating an outgoing call failed and carries the transport error code.
 */
package com.yandex.messaging.calls.call.exceptions

import com.yandex.messaging.calls.call.transport.CallTransport

class CallCreationException(val code: CallTransport.ErrorCode) :
    CallException("Outgoing call creation failed")
