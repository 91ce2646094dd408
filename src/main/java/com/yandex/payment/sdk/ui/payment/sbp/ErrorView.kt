/*
 * Gives the screen one error-state interface over two generated layouts, a plain one and an Alt
 * one. Both wrappers take the same five child views from their binding when they are built.
 * Callers can then set the image, title and description and attach actions to both buttons without
 * knowing which layout was inflated. The two differ only in root type: ConstraintLayout for the
 * plain layout and LinearLayout for Alt.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ErrorViewAltBinding
import unnamed.ErrorViewBinding
import android.view.View
import unnamed.ViewBinding

internal interface ErrorView : ViewBinding<View> {

    val retryOpenBankButton: TextView

    val chooseBankButton: TextView

    val errorImageView: ImageView

    val errorTitle: TextView

    val errorDescription: TextView

    class ErrorViewImpl(private val binding: ErrorViewBinding) : ErrorView {

        /**
         * Child views are taken once, when the wrapper is constructed, while the root below is
         * re-read from the binding on each access.
         */
        override val retryOpenBankButton: TextView = binding.errorRetryOpenBankButton

        override val chooseBankButton: TextView = binding.errorChooseBankButton

        override val errorImageView: ImageView = binding.errorImageView

        override val errorTitle: TextView = binding.errorTitle

        override val errorDescription: TextView = binding.errorDescription

        override val root: ConstraintLayout
            get() = binding.root
    }

    class ErrorViewImplAlt(private val binding: ErrorViewAltBinding) : ErrorView {

        override val retryOpenBankButton: TextView = binding.errorRetryOpenBankButton

        override val chooseBankButton: TextView = binding.errorChooseBankButton

        override val errorImageView: ImageView = binding.errorImageView

        override val errorTitle: TextView = binding.errorTitle

        override val errorDescription: TextView = binding.errorDescription

        override val root: LinearLayout
            get() = binding.root
    }
}
