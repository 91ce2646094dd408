package payment

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CardIcons

/** A saved card's brand icon (CardIcons): each system its own drawable, MIR's dropped when debranding is on. */
@RunWith(RobolectricTestRunner::class)
class CardIconsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun card(system: CardPaymentSystem) = PaymentMethod.Card("card-1", system, "4111", BankName.SberBank)

    private fun colour(drawable: Drawable?): Int = (drawable as GradientDrawable).color!!.defaultColor

    @Test
    fun aCardShowsItsBrandIcon() {
        val visa = CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.Visa), true, context, false)
        val mastercard = CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.MasterCard), true, context, false)
        val mir = CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.MIR), true, context, false)
        assertEquals(3, setOf(colour(visa), colour(mastercard), colour(mir)).size)
        // The large card icons differ by theme.
        assertNotEquals(colour(visa), colour(CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.Visa), false, context, false)))
        // Debranding hides MIR's icon, not Visa's.
        assertNull(CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.MIR), true, context, true))
        assertEquals(colour(visa), colour(CardIcons.getPaymentMethodDrawable(card(CardPaymentSystem.Visa), true, context, true)))
    }
}
