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
    companion object {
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
    companion object {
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
    companion object {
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
    companion object {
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
    companion object {
        fun bind(root: View): EmptyLoadingContainerBinding = EmptyLoadingContainerBinding(
            root as LinearLayout,
        )
    }
}

/** View binding of the SBP screen's layout paymentsdk_sbp_empty_loading_container_alt. */
class EmptyLoadingContainerAltBinding private constructor(
    val root: LinearLayout,
) {
    companion object {
        fun bind(root: View): EmptyLoadingContainerAltBinding = EmptyLoadingContainerAltBinding(
            root as LinearLayout,
        )
    }
}
