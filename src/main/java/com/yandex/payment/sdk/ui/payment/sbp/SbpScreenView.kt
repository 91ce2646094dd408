/*
 * Builds the whole payment screen from one generated binding, either the plain one or the Alt one.
 * Each implementation creates the error, loading, choose-bank and empty-loading wrappers from the
 * matching child bindings, so a plain screen never holds Alt containers and an Alt screen never
 * holds plain ones. Screen code then switches between these states through one interface. The
 * plain layout has a header but no close button, and the Alt layout has a close button but no
 * header, so callers must null-check both.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.ImageView
import android.widget.LinearLayout
import com.yandex.payment.sdk.ui.view.HeaderView
import unnamed.SbpScreenAltBinding
import unnamed.SbpScreenBinding
import android.view.View
import unnamed.ViewBinding

internal interface SbpScreenView : ViewBinding<View> {

    /**
     * Nullable because only the plain variant has a header; the Alt variant returns null.
     */
    val headerView: HeaderView?

    val errorContainer: ErrorView

    val loadingContainer: LoadingView

    val chooseBankContainer: ChooseBankView

    val emptyLoadingContainer: EmptyLoadingContainer

    /**
     * Nullable because only the Alt variant has a close button; the plain variant returns null.
     */
    val closeButton: ImageView?

    class SbpScreenViewImpl(private val binding: SbpScreenBinding) : SbpScreenView {

        // Typed Nothing? so that this override can only ever hold null.
        override val closeButton: Nothing? = null

        override val headerView: HeaderView = binding.headerView

        override val errorContainer: ErrorView.ErrorViewImpl = ErrorView.ErrorViewImpl(binding.errorContainer)

        override val loadingContainer: LoadingView.LoadingViewImpl = LoadingView.LoadingViewImpl(binding.loadingContainer)

        override val chooseBankContainer: ChooseBankView.ChooseBankViewImpl = ChooseBankView.ChooseBankViewImpl(binding.chooseBankContainer)

        override val emptyLoadingContainer: EmptyLoadingContainer.EmptyLoadingContainerImpl = EmptyLoadingContainer.EmptyLoadingContainerImpl(binding.emptyLoadingContainer)

        override val root: LinearLayout
            get() = binding.root
    }

    class SbpScreenViewImplAlt(private val binding: SbpScreenAltBinding) : SbpScreenView {

        override val headerView: Nothing? = null

        override val errorContainer: ErrorView.ErrorViewImplAlt = ErrorView.ErrorViewImplAlt(binding.errorContainer)

        override val loadingContainer: LoadingView.LoadingViewImplAlt = LoadingView.LoadingViewImplAlt(binding.loadingContainer)

        override val chooseBankContainer: ChooseBankView.ChooseBankViewImplAlt = ChooseBankView.ChooseBankViewImplAlt(binding.chooseBankContainer)

        override val emptyLoadingContainer: EmptyLoadingContainer.EmptyLoadingContainerImplAlt = EmptyLoadingContainer.EmptyLoadingContainerImplAlt(binding.emptyLoadingContainer)

        override val closeButton: ImageView = binding.closeButton

        override val root: LinearLayout
            get() = binding.root
    }
}
