/*
 * Puts the plain and Alt empty-loading layout bindings behind one interface, so callers can handle
 * either layout variant the same way.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.LinearLayout
import unnamed.EmptyLoadingContainerAltBinding
import unnamed.EmptyLoadingContainerBinding
import android.view.View
import unnamed.ViewBinding

internal interface EmptyLoadingContainer : ViewBinding<View> {

    class EmptyLoadingContainerImpl(
        private val binding: EmptyLoadingContainerBinding
    ) : EmptyLoadingContainer {

        /**
         * The root is read from the binding on every access and narrowed from View to
         * LinearLayout.
         */
        override val root: LinearLayout
            get() = binding.root
    }

    class EmptyLoadingContainerImplAlt(
        private val binding: EmptyLoadingContainerAltBinding
    ) : EmptyLoadingContainer {

        override val root: LinearLayout
            get() = binding.root
    }
}
