/*
 * View bindings for the SBP screen's layouts. Each bind casts the given root to its layout type
 * and looks its children up by id. The `!!` makes a missing view fail with NullPointerException at
 * bind time, not at first use. The two screen bindings inflate their layout and then build the
 * container bindings from the included views. Each alt variant uses the same child ids as its
 * regular twin, and most differ only in the root's type, so a binding applied to the wrong layout
 * fails on that cast with ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yango.driver.beta.R

/** View binding of the SBP screen's layout paymentsdk_sbp_error_view. */
class ErrorViewBinding private constructor(
    val root: ConstraintLayout,
    val errorRetryOpenBankButton: TextView,
    val errorChooseBankButton: TextView,
    val errorImageView: ImageView,
    val errorTitle: TextView,
    val errorDescription: TextView,
) {
    /**
     * Built only through bind, since the constructor is private.
     */
    companion object {
        /**
         * findViewById searches the root's whole subtree, so these ids must each be unique inside
         * the error view.
         */
        fun bind(root: View): ErrorViewBinding = ErrorViewBinding(
            root as ConstraintLayout,
            root.findViewById<TextView>(R.id.error_retry_open_bank_button)!!,
            root.findViewById<TextView>(R.id.error_choose_bank_button)!!,
            root.findViewById<ImageView>(R.id.error_image_view)!!,
            root.findViewById<TextView>(R.id.error_title)!!,
            root.findViewById<TextView>(R.id.error_description)!!,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_error_view_alt. */
class ErrorViewAltBinding private constructor(
    val root: LinearLayout,
    val errorRetryOpenBankButton: TextView,
    val errorChooseBankButton: TextView,
    val errorImageView: ImageView,
    val errorTitle: TextView,
    val errorDescription: TextView,
) {
    /**
     * Same ids as ErrorViewBinding; only the root type, LinearLayout, differs.
     */
    companion object {
        /**
         * Fails on the cast if handed the ConstraintLayout-rooted error view.
         */
        fun bind(root: View): ErrorViewAltBinding = ErrorViewAltBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.error_retry_open_bank_button)!!,
            root.findViewById<TextView>(R.id.error_choose_bank_button)!!,
            root.findViewById<ImageView>(R.id.error_image_view)!!,
            root.findViewById<TextView>(R.id.error_title)!!,
            root.findViewById<TextView>(R.id.error_description)!!,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_loading_container. */
class LoadingContainerBinding private constructor(
    val root: ConstraintLayout,
    val progressBar: ProgressBar,
    val chooseBankButton: TextView,
    val openPaymentButton: TextView,
    val infoCard: TextView,
    val loadingTitle: TextView,
) {
    /**
     * Built only through bind.
     */
    companion object {
        /**
         * The progress bar, two buttons, info card and title must all be present under this root,
         * or the `!!` throws.
         */
        fun bind(root: View): LoadingContainerBinding = LoadingContainerBinding(
            root as ConstraintLayout,
            root.findViewById<ProgressBar>(R.id.progress_bar)!!,
            root.findViewById<TextView>(R.id.choose_bank_button)!!,
            root.findViewById<TextView>(R.id.open_payment_button)!!,
            root.findViewById<TextView>(R.id.info_card)!!,
            root.findViewById<TextView>(R.id.loading_title)!!,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_loading_container_alt. */
class LoadingContainerAltBinding private constructor(
    val root: LinearLayout,
    val progressBar: ProgressBar,
    val chooseBankButton: TextView,
    val openPaymentButton: TextView,
    val infoCard: TextView,
    val loadingTitle: TextView,
) {
    /**
     * The alt form of the loading container: the same ids with a LinearLayout root.
     */
    companion object {
        /**
         * Binding the non-alt loading layout here throws ClassCastException on the root.
         */
        fun bind(root: View): LoadingContainerAltBinding = LoadingContainerAltBinding(
            root as LinearLayout,
            root.findViewById<ProgressBar>(R.id.progress_bar)!!,
            root.findViewById<TextView>(R.id.choose_bank_button)!!,
            root.findViewById<TextView>(R.id.open_payment_button)!!,
            root.findViewById<TextView>(R.id.info_card)!!,
            root.findViewById<TextView>(R.id.loading_title)!!,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_empty_loading_container. */
class EmptyLoadingContainerBinding private constructor(
    val root: LinearLayout,
) {
    /**
     * The empty loading container has no children to look up; binding only checks its root type.
     */
    companion object {
        /**
         * Throws ClassCastException unless the root is a LinearLayout.
         */
        fun bind(root: View): EmptyLoadingContainerBinding = EmptyLoadingContainerBinding(
            root as LinearLayout,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_empty_loading_container_alt. */
class EmptyLoadingContainerAltBinding private constructor(
    val root: LinearLayout,
) {
    /**
     * The alt empty container also needs only a LinearLayout root.
     */
    companion object {
        /**
         * Same check as the non-alt form: only the root is cast.
         */
        fun bind(root: View): EmptyLoadingContainerAltBinding = EmptyLoadingContainerAltBinding(
            root as LinearLayout,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_choose_bank_container. */
class ChooseBankContainerBinding private constructor(
    val root: LinearLayout,
    val bankList: LinearLayout,
    val showMoreButton: TextView,
    val footer: TextView,
) {
    /**
     * Used by both screen bindings, so both screen layouts must supply a LinearLayout with these
     * three children.
     */
    companion object {
        /**
         * bankList is typed LinearLayout, so the layout must use that type under this id.
         */
        fun bind(root: View): ChooseBankContainerBinding = ChooseBankContainerBinding(
            root as LinearLayout,
            root.findViewById<LinearLayout>(R.id.bank_list)!!,
            root.findViewById<TextView>(R.id.show_more_button)!!,
            root.findViewById<TextView>(R.id.footer)!!,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_screen. */
class SbpScreenBinding private constructor(
    val root: LinearLayout,
    val headerView: com.yandex.payment.sdk.ui.view.HeaderView,
    val errorContainer: ErrorViewBinding,
    val loadingContainer: LoadingContainerBinding,
    val chooseBankContainer: ChooseBankContainerBinding,
    val emptyLoadingContainer: EmptyLoadingContainerBinding,
) {
    /**
     * Inflates the whole screen in one call and binds every container at once.
     */
    companion object {
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): SbpScreenBinding {
            // Inflating with attachToParent false returns the new root itself, not the parent,
            // while still taking the parent's layout params.
            val root = inflater.inflate(R.layout.paymentsdk_sbp_screen, parent, false)
            // With a null parent, attachToParent true adds nothing and reports no error.
            if (attachToParent) parent?.addView(root)
            // Each container id must be set on the included layout's root, because that view is
            // passed to bind and cast there.
            return SbpScreenBinding(
                root as LinearLayout,
                root.findViewById(R.id.header_view)!!,
                ErrorViewBinding.bind(root.findViewById(R.id.error_container)!!),
                LoadingContainerBinding.bind(root.findViewById(R.id.loading_container)!!),
                ChooseBankContainerBinding.bind(root.findViewById(R.id.choose_bank_container)!!),
                EmptyLoadingContainerBinding.bind(root.findViewById(R.id.empty_loading_container)!!),
            )
        }
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_screen_alt. */
class SbpScreenAltBinding private constructor(
    val root: LinearLayout,
    val closeButton: ImageView,
    val errorContainer: ErrorViewAltBinding,
    val loadingContainer: LoadingContainerAltBinding,
    val chooseBankContainer: ChooseBankContainerBinding,
    val emptyLoadingContainer: EmptyLoadingContainerAltBinding,
) {
    /**
     * The alt screen has a close button in place of the header view.
     */
    companion object {
        /**
         * Follows the same inflate-then-add order as SbpScreenBinding.inflate.
         */
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): SbpScreenAltBinding {
            val root = inflater.inflate(R.layout.paymentsdk_sbp_screen_alt, parent, false)
            if (attachToParent) parent?.addView(root)
            // Uses the alt container bindings and the shared ChooseBankContainerBinding.
            return SbpScreenAltBinding(
                root as LinearLayout,
                root.findViewById(R.id.close_button)!!,
                ErrorViewAltBinding.bind(root.findViewById(R.id.error_container)!!),
                LoadingContainerAltBinding.bind(root.findViewById(R.id.loading_container)!!),
                ChooseBankContainerBinding.bind(root.findViewById(R.id.choose_bank_container)!!),
                EmptyLoadingContainerAltBinding.bind(root.findViewById(R.id.empty_loading_container)!!),
            )
        }
    }
}
