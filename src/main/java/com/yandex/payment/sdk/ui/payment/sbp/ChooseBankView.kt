package com.yandex.payment.sdk.ui.payment.sbp

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.ChooseBankContainerBinding
import unnamed.ViewBinding

/**
 * The SBP screen's bank list (written from SbpScreenView, which wraps either layout's container):
 * a row per bank, the button that asks for the whole list, the footer.
 */
internal interface ChooseBankView : ViewBinding<View> {

    val bankList: LinearLayout

    val showMoreButton: TextView

    val footer: TextView

    class ChooseBankViewImpl(private val binding: ChooseBankContainerBinding) : ChooseBankView {
        override val bankList: LinearLayout = binding.bankList

        override val showMoreButton: TextView = binding.showMoreButton

        override val footer: TextView = binding.footer

        override val root: LinearLayout
            get() = binding.root
    }

    class ChooseBankViewImplAlt(binding: ChooseBankContainerBinding) : ChooseBankView by ChooseBankViewImpl(binding)
}
