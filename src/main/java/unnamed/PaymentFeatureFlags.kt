/*
 * Answers on/off questions about payment features by looking up each flag key in
 * FlagRegistry.shared.current() on every query, with nothing cached in this object. The DivKit
 * screen checks also require the DivKit master flag, and the no-CVV Mir binding check also
 * requires the PSP binding flag. A flag that is absent, not a string, or not exactly "true" counts
 * as off.
 */
package unnamed

import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.payment.sdk.xflags.FeatureFlag
import com.yandex.xplat.xflags.FlagRegistry

object PaymentFeatureFlags {
    /**
     * Every public check funnels through here, so a change to the lookup or to the "true" rule
     * affects all flags at once.
     */
    private fun isEnabled(featureFlag: FeatureFlag): Boolean {
        // Only a string value exactly equal to "true" gives true here, and the comparison is
        // case-sensitive. Missing entries and non-string values give null before the final orFalse()
        // call.
        return featureFlag.key.let {
            (FlagRegistry.shared.current().findFlag(it)?.rawValue() as? String)?.let { value -> value == "true" }
        }.orFalse()
    }

    /**
     * Master switch for the DivKit group; it is private, so callers reach it only through the
     * per-screen checks below.
     */
    private fun isDivKitEnabled(): Boolean {
        return isEnabled(FeatureFlag.DIV_KIT_MASTER_FLAG)
    }

    fun isCheckPaymentEnabled(): Boolean {
        return isEnabled(FeatureFlag.ENABLE_CHECK_PAYMENT)
    }

    fun isDivKitBindEnabled(): Boolean {
        // && short-circuits: with the master flag off, the screen flag is never looked up. True
        // needs both, so master "true" with bind "false" gives false.
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_BIND_FLAG)
    }

    fun isDivKitChallengerEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_CHALLENGER_FLAG)
    }

    fun isDivKitExitEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_EXIT_FLAG)
    }

    fun isDivKitLicenseEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_LICENSE_FLAG)
    }

    fun isDivKitPreselectEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_PRESELECT_FLAG)
    }

    fun isDivKitResultEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_RESULT_FLAG)
    }

    fun isDivKitSbpEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_SBP_FLAG)
    }

    fun isDivKitSelectEnabled(): Boolean {
        return isDivKitEnabled() && isEnabled(FeatureFlag.DIV_KIT_SELECT_FLAG)
    }

    /**
     * This check and the ones after it read a single flag, with no master switch, except
     * isNoCvvMirBindingEnabled.
     */
    fun isDebrandingEnabled(): Boolean {
        return isEnabled(FeatureFlag.DEBRANDING_FLAG)
    }

    fun isForceWebUrlBankOpenEnabled(): Boolean {
        return isEnabled(FeatureFlag.FORCE_WEB_URL_BANK_OPEN_FLAG)
    }

    fun isFullscreenEnabled(): Boolean {
        return isEnabled(FeatureFlag.FULLSCREEN_FLAG)
    }

    fun isNfcEnabled(): Boolean {
        return isEnabled(FeatureFlag.ENABLE_NFC_FLAG)
    }

    fun isNoCvvMirBindingEnabled(): Boolean {
        // Needs both NO_CVV_MIR_BINDING and BINDING_PSP_FLAG; isNoCvvMirPayEnabled below checks
        // only its own flag, with no second condition.
        return isEnabled(FeatureFlag.NO_CVV_MIR_BINDING) && isEnabled(FeatureFlag.BINDING_PSP_FLAG)
    }

    fun isNoCvvMirPayEnabled(): Boolean {
        return isEnabled(FeatureFlag.NO_CVV_MIR_PAY)
    }

    fun isPaymentStartAfterTopUpEnabled(): Boolean {
        return isEnabled(FeatureFlag.IS_PAYMENT_START_AFTER_TOP_UP_FLAG)
    }

    fun isBindingPspEnabled(): Boolean {
        return isEnabled(FeatureFlag.BINDING_PSP_FLAG)
    }

    fun isScreenShotAllowed(): Boolean {
        return isEnabled(FeatureFlag.ALLOW_SCREEN_SHOT_FLAG)
    }

    fun isStaff(): Boolean {
        return isEnabled(FeatureFlag.IS_STAFF)
    }

    fun isYandexBankPromotionEnabled(): Boolean {
        return isEnabled(FeatureFlag.YANDEX_BANK_PROMOTION_FLAG)
    }

    fun isYandexBankTopUpEnabled(): Boolean {
        return isEnabled(FeatureFlag.YANDEX_BANK_TOP_UP_FLAG)
    }
}
