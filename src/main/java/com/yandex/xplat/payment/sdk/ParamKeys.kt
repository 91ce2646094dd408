/*
 * Gives each analytics parameter key as a fixed snake_case string returned by a function, e.g.
 * ParamKeys.orderId() returns "order_id"; changing a string changes the parameter name the events
 * carry.
 */
package com.yandex.xplat.payment.sdk

/** The keys of the payment context that every analytics event carries. */
object ParamKeys {
    fun acquirer() = "acquirer"
    fun orderId() = "order_id"
    fun merchantName() = "merchant_name"
    fun totalAmount() = "total_amount"
    fun cardAmount() = "card_amount"
    fun currency() = "currency"
    fun selectedBank() = "selected_bank"
    fun instanceId() = "instance_id"
    fun instanceType() = "instance_type"
    fun operationType() = "operation_type"
    fun bankPackage() = "bank_package"
    fun authMethod() = "auth_method"
    fun purchaseToken() = "purchase_token"
    fun initTime() = "init_time"
}
