/*
 * Hands out a new PassportAdapterImpl as a PassportLoginBridge on every create call.
 */
package com.yandex.payment.sdk.passport

import unnamed.PassportLoginBridge

class PassportAdapterFactory {

    fun create(): PassportLoginBridge = PassportAdapterImpl()
}
