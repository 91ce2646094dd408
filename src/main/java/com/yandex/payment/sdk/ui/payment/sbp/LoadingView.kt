/*
 * Gives the loading state one interface over a plain and an Alt layout binding. Both wrappers take
 * a progress bar, a title, an info card and two buttons from their binding when they are built.
 * The screen can then change the loading text and attach the choose-bank and open-payment actions
 * whichever layout was inflated. The plain root is a ConstraintLayout and the Alt root a
 * LinearLayout.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.LoadingContainerAltBinding
import unnamed.LoadingContainerBinding
import android.view.View
import unnamed.ViewBinding

internal interface LoadingView : ViewBinding<View> {

    val progressBar: ProgressBar

    val chooseBankButton: TextView

    val openPaymentButton: TextView

    val infoCard: TextView

    val loadingTitle: TextView


    class LoadingViewImpl(private val binding: LoadingContainerBinding) : LoadingView {

        override val progressBar: ProgressBar = binding.progressBar

        override val chooseBankButton: TextView = binding.chooseBankButton

        override val openPaymentButton: TextView = binding.openPaymentButton

        override val infoCard: TextView = binding.infoCard

        override val loadingTitle: TextView = binding.loadingTitle

        override val root: ConstraintLayout
            get() = binding.root
    }

    /**
     * Matches LoadingViewImpl field for field; only the binding type and the root's layout class
     * differ.
     */
    class LoadingViewImplAlt(private val binding: LoadingContainerAltBinding) : LoadingView {

        override val progressBar: ProgressBar = binding.progressBar

        override val chooseBankButton: TextView = binding.chooseBankButton

        override val openPaymentButton: TextView = binding.openPaymentButton

        override val infoCard: TextView = binding.infoCard

        override val loadingTitle: TextView = binding.loadingTitle

        override val root: LinearLayout
            get() = binding.root
    }
}
