/*
 * Turns payment data from the payment SDK into drawables for the current theme: card payment
 * systems in small and large sizes, issuing banks, and whole payment methods. The private lookups
 * return a drawable resource id or null. The public getters load that id through
 * AppCompatResources with the caller's Context, and return null without any resource lookup when
 * no id is chosen. Debranding hides the MIR mark and replaces the SBP mark with the generic bank
 * icon.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources as ResourceUtils
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yango.driver.beta.R.drawable as PaymentIcons

class CardIcons {
    companion object {
        /**
         * Small icon id for a card system. Only DiscoverCard, JCB, HUMO and UnionPay have separate
         * light and dark resources; every other system returns the same id in both themes.
         * Unknown, and MIR while enableDebranding is true, yield null, which the public getters
         * turn into a null drawable.
         */
        private fun findSystemIconRes(system: CardPaymentSystem, isLightTheme: Boolean, enableDebranding: Boolean): Int? {
            return if (isLightTheme) {
                when (system) {
                    CardPaymentSystem.AmericanExpress -> PaymentIcons.amex
                    CardPaymentSystem.DinersClub -> PaymentIcons.diners_club
                    CardPaymentSystem.DiscoverCard -> PaymentIcons.discover_light
                    CardPaymentSystem.JCB -> PaymentIcons.jcb_light
                    CardPaymentSystem.HUMO -> PaymentIcons.humo_light
                    CardPaymentSystem.Maestro -> PaymentIcons.maestro
                    CardPaymentSystem.MasterCard -> PaymentIcons.mastercard
                    // With debranding, MIR gets no icon at all rather than a substitute, unlike
                    // SBP in getPaymentMethodDrawable, which falls back to bank_generic.
                    CardPaymentSystem.MIR -> if (enableDebranding) null else PaymentIcons.mir
                    CardPaymentSystem.UnionPay -> PaymentIcons.unionpay_light
                    CardPaymentSystem.Uzcard -> PaymentIcons.uzcard
                    CardPaymentSystem.Visa -> PaymentIcons.visa
                    CardPaymentSystem.VisaElectron -> PaymentIcons.visa_electron
                    CardPaymentSystem.Unknown -> null
                }
            } else {
                when (system) {
                    CardPaymentSystem.AmericanExpress -> PaymentIcons.amex
                    CardPaymentSystem.DinersClub -> PaymentIcons.diners_club
                    CardPaymentSystem.DiscoverCard -> PaymentIcons.discover_dark
                    CardPaymentSystem.JCB -> PaymentIcons.jcb_dark
                    CardPaymentSystem.HUMO -> PaymentIcons.humo_dark
                    CardPaymentSystem.Maestro -> PaymentIcons.maestro
                    CardPaymentSystem.MasterCard -> PaymentIcons.mastercard
                    CardPaymentSystem.MIR -> if (enableDebranding) null else PaymentIcons.mir
                    CardPaymentSystem.UnionPay -> PaymentIcons.unionpay_dark
                    CardPaymentSystem.Uzcard -> PaymentIcons.uzcard
                    CardPaymentSystem.Visa -> PaymentIcons.visa
                    CardPaymentSystem.VisaElectron -> PaymentIcons.visa_electron
                    CardPaymentSystem.Unknown -> null
                }
            }
        }

        /**
         * Large icon id, used both by getSystemLargeDrawable and for card payment methods. Here
         * every system except HUMO has its own light and dark resource, and HUMO uses humo_large
         * in both themes. The null cases match findSystemIconRes.
         */
        private fun findSystemLargeIconRes(system: CardPaymentSystem, isLightTheme: Boolean, enableDebranding: Boolean): Int? {
            return if (isLightTheme) {
                when (system) {
                    CardPaymentSystem.AmericanExpress -> PaymentIcons.amex_large_light
                    CardPaymentSystem.DinersClub -> PaymentIcons.diners_club_large_light
                    CardPaymentSystem.DiscoverCard -> PaymentIcons.discover_large_light
                    CardPaymentSystem.JCB -> PaymentIcons.jcb_large_light
                    CardPaymentSystem.HUMO -> PaymentIcons.humo_large
                    CardPaymentSystem.Maestro -> PaymentIcons.maestro_large_light
                    CardPaymentSystem.MasterCard -> PaymentIcons.mastercard_large_light
                    CardPaymentSystem.MIR -> if (enableDebranding) null else PaymentIcons.mir_large_light
                    CardPaymentSystem.UnionPay -> PaymentIcons.unionpay_large_light
                    CardPaymentSystem.Uzcard -> PaymentIcons.uzcard_large_light
                    CardPaymentSystem.Visa -> PaymentIcons.visa_large_light
                    CardPaymentSystem.VisaElectron -> PaymentIcons.visa_electron_large_light
                    CardPaymentSystem.Unknown -> null
                }
            } else {
                when (system) {
                    CardPaymentSystem.AmericanExpress -> PaymentIcons.amex_large_dark
                    CardPaymentSystem.DinersClub -> PaymentIcons.diners_club_large_dark
                    CardPaymentSystem.DiscoverCard -> PaymentIcons.discover_large_dark
                    CardPaymentSystem.JCB -> PaymentIcons.jcb_large_dark
                    CardPaymentSystem.HUMO -> PaymentIcons.humo_large
                    CardPaymentSystem.Maestro -> PaymentIcons.maestro_large_dark
                    CardPaymentSystem.MasterCard -> PaymentIcons.mastercard_large_dark
                    CardPaymentSystem.MIR -> if (enableDebranding) null else PaymentIcons.mir_large_dark
                    CardPaymentSystem.UnionPay -> PaymentIcons.unionpay_large_dark
                    CardPaymentSystem.Uzcard -> PaymentIcons.uzcard_large_dark
                    CardPaymentSystem.Visa -> PaymentIcons.visa_large_dark
                    CardPaymentSystem.VisaElectron -> PaymentIcons.visa_electron_large_dark
                    CardPaymentSystem.Unknown -> null
                }
            }
        }

        /**
         * Only the listed banks get their own mark; any other BankName value falls through to
         * bank_generic, so a resource id is always chosen. Among the listed banks, only
         * GazpromBank and PromsvyazBank switch resource with the theme. The result is still
         * nullable because getDrawable's return type is.
         */
        fun getBankDrawable(bankName: BankName, isLightTheme: Boolean, context: Context): Drawable? {
            val drawableRes = if (isLightTheme) {
                when (bankName) {
                    BankName.AlfaBank -> PaymentIcons.alfa_bank
                    BankName.SberBank -> PaymentIcons.sber_bank
                    BankName.Tinkoff -> PaymentIcons.tinkoff_bank
                    BankName.Vtb -> PaymentIcons.vtb_bank
                    BankName.GazpromBank -> PaymentIcons.gazprom_bank_light
                    BankName.OpenBank -> PaymentIcons.open_bank
                    BankName.PromsvyazBank -> PaymentIcons.promsvyaz_bank_light
                    BankName.RosBank -> PaymentIcons.ros_bank
                    BankName.UnicreditBank -> PaymentIcons.unicredit_bank
                    BankName.RaiffeisenBank -> PaymentIcons.raiffeisen_bank
                    else -> PaymentIcons.bank_generic
                }
            } else {
                when (bankName) {
                    BankName.AlfaBank -> PaymentIcons.alfa_bank
                    BankName.SberBank -> PaymentIcons.sber_bank
                    BankName.Tinkoff -> PaymentIcons.tinkoff_bank
                    BankName.Vtb -> PaymentIcons.vtb_bank
                    BankName.GazpromBank -> PaymentIcons.gazprom_bank_dark
                    BankName.OpenBank -> PaymentIcons.open_bank
                    BankName.PromsvyazBank -> PaymentIcons.promsvyaz_bank_dark
                    BankName.RosBank -> PaymentIcons.ros_bank
                    BankName.UnicreditBank -> PaymentIcons.unicredit_bank
                    BankName.RaiffeisenBank -> PaymentIcons.raiffeisen_bank
                    else -> PaymentIcons.bank_generic
                }
            }
            return ResourceUtils.getDrawable(context, drawableRes)
        }

        /**
         * Returns null when findSystemLargeIconRes gives no id, for example for Unknown, or for
         * MIR with enableDebranding true; otherwise it loads the large icon for the theme.
         */
        fun getSystemLargeDrawable(
            system: CardPaymentSystem,
            isLightTheme: Boolean,
            context: Context,
            enableDebranding: Boolean
        ): Drawable? {
            return findSystemLargeIconRes(system, isLightTheme, enableDebranding)?.let {
                ResourceUtils.getDrawable(context, it)
            }
        }

        /**
         * Same as getSystemLargeDrawable, but uses the small icon set from findSystemIconRes.
         */
        fun getSystemIconDrawable(
            system: CardPaymentSystem,
            isLightTheme: Boolean,
            context: Context,
            enableDebranding: Boolean
        ): Drawable? {
            return findSystemIconRes(system, isLightTheme, enableDebranding)?.let {
                ResourceUtils.getDrawable(context, it)
            }
        }

        /**
         * Branches are tried in order. The first three match by type because those methods carry
         * data (the card's system, the Yandex Bank flags); the rest compare by equality against
         * single values. Cards use the large icon set, NewCard is the only non-card branch that
         * depends on the theme, and TinkoffCredit and Split get null. Any PaymentMethod not listed
         * throws NoWhenBranchMatchedException instead of returning null.
         */
        fun getPaymentMethodDrawable(
            method: PaymentMethod,
            isLightTheme: Boolean,
            context: Context,
            enableDebranding: Boolean
        ): Drawable? {
            val drawableRes = when {
                method is PaymentMethod.Card -> {
                    // The card's system is converted by its name, so that name must match a
                    // CardPaymentSystem constant: a system named Visa becomes
                    // CardPaymentSystem.Visa, while a name with no matching constant makes valueOf
                    // throw IllegalArgumentException.
                    findSystemLargeIconRes(CardPaymentSystem.valueOf(method.system.name), isLightTheme, enableDebranding)
                }
                method is PaymentMethod.SbpToken -> {
                    // Saved SBP tokens follow the same debranding rule as Sbp and NewSbpToken
                    // below, showing bank_generic instead of the SBP mark.
                    if (enableDebranding) PaymentIcons.bank_generic else PaymentIcons.sbp
                }
                method is PaymentMethod.YandexBank -> {
                    getYandexBankIconRes(method)
                }
                method == PaymentMethod.Cash -> {
                    PaymentIcons.cash
                }
                method == PaymentMethod.GooglePay -> {
                    PaymentIcons.google_pay
                }
                method == PaymentMethod.NewCard -> {
                    if (isLightTheme) PaymentIcons.new_card_light else PaymentIcons.new_card_dark
                }
                method == PaymentMethod.Sbp || method == PaymentMethod.NewSbpToken -> {
                    if (enableDebranding) PaymentIcons.bank_generic else PaymentIcons.sbp
                }
                method == PaymentMethod.TinkoffCredit || method == PaymentMethod.Split -> {
                    null
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // A null id, from the Card branch or from TinkoffCredit and Split, returns null
            // without touching resources.
            return drawableRes?.let { ResourceUtils.getDrawable(context, it) }
        }

        /**
         * Returns the resource id, not a drawable, and never returns null: when neither flag is
         * set, the plain yandex_bank icon is used.
         */
        fun getYandexBankIconRes(method: PaymentMethod.YandexBank): Int {
            // showsVariantIcon is checked before showsAlternateIcon, so when both are true the variant icon wins.
            return when {
                method.showsVariantIcon -> PaymentIcons.yandex_bank_variant
                method.showsAlternateIcon -> PaymentIcons.yandex_bank_alternate
                else -> PaymentIcons.yandex_bank
            }
        }
    }
}
