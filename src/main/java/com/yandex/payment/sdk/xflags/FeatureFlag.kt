package com.yandex.payment.sdk.xflags

import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.xplat.xflags.FlagRegistry

/**
 * The SDK's feature flags by their key in the current flags set (FlagRegistry). Only
 * BINDING_PSP_FLAG's key is named in the tree (BindApiImpl reads "enablePspBindCard"); the other
 * keys are the entry's name in lower camel case without the "_FLAG" suffix.
 */
enum class FeatureFlag(val key: String) {
    DIV_KIT_MASTER_FLAG("divKitMaster"),
    DIV_KIT_BIND_FLAG("divKitBind"),
    DIV_KIT_CHALLENGER_FLAG("divKitChallenger"),
    DIV_KIT_EXIT_FLAG("divKitExit"),
    DIV_KIT_LICENSE_FLAG("divKitLicense"),
    DIV_KIT_PRESELECT_FLAG("divKitPreselect"),
    DIV_KIT_RESULT_FLAG("divKitResult"),
    DIV_KIT_SBP_FLAG("divKitSbp"),
    DIV_KIT_SELECT_FLAG("divKitSelect"),
    ENABLE_CHECK_PAYMENT("enableCheckPayment"),
    DEBRANDING_FLAG("debranding"),
    FORCE_WEB_URL_BANK_OPEN_FLAG("forceWebUrlBankOpen"),
    FULLSCREEN_FLAG("fullscreen"),
    ENABLE_NFC_FLAG("enableNfc"),
    NO_CVV_MIR_BINDING("noCvvMirBinding"),
    NO_CVV_MIR_PAY("noCvvMirPay"),
    IS_PAYMENT_START_AFTER_TOP_UP_FLAG("isPaymentStartAfterTopUp"),
    BINDING_PSP_FLAG("enablePspBindCard"),
    ALLOW_SCREEN_SHOT_FLAG("allowScreenShot"),
    IS_STAFF("isStaff"),
    YANDEX_BANK_PROMOTION_FLAG("yandexBankPromotion"),
    YANDEX_BANK_TOP_UP_FLAG("yandexBankTopUp"),
    TELEMETRY_FLAG("telemetry");

    /**
     * On when the current flags set holds the string "true" under the key, as PaymentFeatureFlags reads it.
     */
    fun isEnabled(): Boolean =
        (FlagRegistry.shared.current().findFlag(key)?.rawValue() as? String)?.let { it == "true" }.orFalse()

    companion object {
        fun allFlags(): List<FeatureFlag> = values().toList()
    }
}
