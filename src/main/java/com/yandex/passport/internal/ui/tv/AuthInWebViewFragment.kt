/*
 * Drives sign-in on a TV by opening the web-view screen, turning the cookie it returns into an
 * account, and finishing the host activity with a result. On first creation onCreate launches
 * WebViewActivity, and onWebViewResult either passes a received cookie to
 * AuthInWebViewViewModel.authorizeByCookie or posts an error into the view model's error stream.
 * The account and error streams feed onAccountLoggedIn and handleError. These end the activity
 * with a logged-in, cancelled or error result, or build a retry dialog when no result is required.
 * A loader view chosen in onCreateView is animated between onResume and onPause.
 */
package com.yandex.passport.internal.ui.tv

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.yandex.passport.R
import com.yandex.passport.api.PassportActivityResult
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.createActivityResult
import com.yandex.passport.internal.ResultExtrasFactory
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.WarningDialogBuilder
import com.yandex.passport.internal.ui.finishWithResult
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseArgumentsFactory
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.legacy.UiUtil

class AuthInWebViewFragment : Fragment() {

    private lateinit var viewModel: AuthInWebViewViewModel
    private lateinit var eventReporter: EventReporter
    /**
     * Read from the arguments in onCreate; onWebViewResult writes a received cookie into those
     * arguments, and a non-null value makes a retry re-authorize instead of reopening the web
     * view.
     */
    private var cookie: Cookie? = null
    /**
     * Copied from the properties; when true, errors end the activity with result code 5 instead of
     * building a retry dialog.
     */
    private var resultRequired = false

    /**
     * Holds the Lottie view or the progress bar, whichever onCreateView picked, and is null while
     * no view exists.
     */
    private var loaderView: View? = null

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts,
     * so a result that arrives after recreation still reaches onWebViewResult.
     */
    private val webViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onWebViewResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cookie = Cookie.fromBundle(requireArguments())
        val properties = AuthByQrProperties.factory.fromBundle(requireArguments())
        resultRequired = properties.resultRequired

        val daggerComponent = DiGraphHolder.getPassportProcessGlobalComponent()
        viewModel = daggerComponent.authInWebViewViewModel
        eventReporter = daggerComponent.eventReporter

        // The web view is opened only once; after recreation its result comes back through
        // webViewLauncher instead.
        if (savedInstanceState == null) {
            startWebViewAuth(properties)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.passport_fragment_qr_on_tv, container, false)
        val properties = AuthByQrProperties.factory.fromBundle(requireArguments())
        val container = view.requireViewById<FrameLayout>(R.id.container)
        val lottieView = view.requireViewById<LottieAnimationView>(R.id.lottie)
        loaderView = lottieView
        // Both candidate loaders start hidden; onResume shows whichever one loaderView holds.
        lottieView.visibility = View.GONE
        properties.animationRes?.let {
            lottieView.setAnimation(it)
        }

        val progress = view.requireViewById<ProgressBar>(R.id.progress)
        progress.visibility = View.GONE

        properties.backgroundRes?.let {
            container.background = ContextCompat.getDrawable(requireContext(), it)
        }

        // Without an animation the progress bar is used as the loader
        if (properties.animationRes == null) {
            UiUtil.tintProgressBar(requireContext(), progress, R.color.passport_progress_bar)
            loaderView = progress
        }

        return view
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the reference is dropped to avoid keeping the
        // destroyed view hierarchy.
        loaderView = null
        super.onDestroyView()
    }

    override fun onPause() {
        viewModel.account.removeObservers(this)
        viewModel.errorLiveData().removeObservers(this)

        // Lottie playback is stopped and the loader hidden while paused; onResume restarts and
        // reveals it.
        loaderView?.let {
            if (it is LottieAnimationView) {
                it.clearAnimation()
                it.cancelAnimation()
            }
            it.visibility = View.GONE
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        loaderView?.let {
            if (it is LottieAnimationView) {
                it.playAnimation()
            }
            it.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each posted account finishes the activity through onAccountLoggedIn, and each posted
        // error goes to handleError.
        viewModel.account.observe(viewLifecycleOwner) {
            onAccountLoggedIn(it)
        }
        viewModel.errorLiveData().observe(viewLifecycleOwner) {
            onErrorEvent(it)
        }
    }

    private fun startWebViewAuth(properties: AuthByQrProperties) {
        val environment = properties.environment
        // The web view gets the AUTH_ON_TV case plus the cookie URL and display options from the
        // properties, so it can show the same title, message, animation and background.
        val intent: Intent = WebViewActivity.createIntent(
            environment,
            requireContext(),
            properties.theme,
            WebCaseType.AUTH_ON_TV,
            WebCaseArgumentsFactory.create(
                properties.cookieUrl,
                properties.title,
                properties.resultRequired,
                properties.animationRes,
                properties.backgroundRes,
                properties.message,
                properties.buttonText
            )
        )
        webViewLauncher.launch(intent)
    }

    private fun onErrorEvent(eventError: EventError) {
        handleError(eventError)
    }

    private fun handleError(eventError: EventError) {
        // This code is posted when the web view returns RESULT_CANCELED, so that case ends with a
        // cancelled result whatever resultRequired is.
        if (eventError.errorCode == "fake.user.cancelled") {
            cancelAndFinish()
        } else {
            if (resultRequired) {
                finishWithError(eventError)
            } else {
                showErrorDialog(eventError)
            }
        }
    }

    private fun showErrorDialog(error: EventError) {
        // The message comes from the error mapper for the error code; the positive button retries,
        // while the negative button and cancelling the dialog both finish with RESULT_CANCELED.
        WarningDialogBuilder(requireContext())
            .setMessage(viewModel.errorMapper.getMessageRes(error.errorCode))
            .setPositiveButton(R.string.passport_reg_try_again) { dialog: DialogInterface?, which: Int ->
                onTryAgainClicked(dialog, which)
            }
            .setNegativeButton(R.string.passport_reg_cancel) { dialog: DialogInterface?, which: Int ->
                onCancelClicked(dialog, which)
            }
            .setOnCancelListener { dialog: DialogInterface? ->
                onDialogDismissed(dialog)
            }
            .create()
    }

    private fun onCancelClicked(dialog: DialogInterface?, which: Int) {
        cancelAndFinish()
    }

    private fun cancelAndFinish() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }


    private fun onDialogDismissed(dialog: DialogInterface?) {
        cancelAndFinish()
    }

    private fun onTryAgainClicked(dialog: DialogInterface?, which: Int) {
        // Copied to a local so the null check also smart-casts it for the call below.
        val cookie = this.cookie
        if (cookie != null) {
            viewModel.authorizeByCookie(null, cookie)
        } else {
            val properties = AuthByQrProperties.factory.fromBundle(requireArguments())
            startWebViewAuth(properties)
        }
    }

    private fun onAccountLoggedIn(account: MasterAccount) {
        eventReporter.reportLogin(account)
        eventReporter.reportAuthSuccess(account.uid)
        startLoginAction(account)
    }

    /**
     * Finishes the host activity with a LoggedIn result carrying the uid, the account type and the
     * QR_ON_TV action; the last argument is null.
     */
    private fun startLoginAction(masterAccount: MasterAccount) {
        val activity = requireActivity()
        finishWithResult(
            activity,
            createActivityResult(
                PassportActivityResult.LoggedIn(
                    masterAccount.uid,
                    masterAccount.accountType,
                    PassportLoginAction.QR_ON_TV,
                    null
                )
            )
        )
    }

    private fun onWebViewResult(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK without extras counts as a failure: an unknown error is posted, which
                // handleError turns into an error result or a retry dialog.
                if (data != null && data.extras != null) {
                    val newCookie = Cookie.fromIntent(data)
                    // Storing the cookie in the arguments, which survive recreation, lets onCreate
                    // restore it into the cookie field.
                    checkNotNull(arguments).putAll(newCookie.toBundle())
                    eventReporter.reportCookieReceived()
                    viewModel.authorizeByCookie(null, newCookie)
                } else {
                    eventReporter.reportCancelWithResult()
                    viewModel.errorLiveData().postValue(
                        EventError(
                            "unknown error",
                            Exception("no cookie has returned from webview")
                        )
                    )
                }
            }

            Activity.RESULT_CANCELED -> {
                eventReporter.reportCancel()
                // Cancellation is routed through the error stream as fake.user.cancelled, which
                // handleError maps to cancelAndFinish.
                viewModel.errorLiveData().postValue(
                    EventError("fake.user.cancelled")
                )
            }

            // Error result from the web view, forwarded to the caller only when a result is required
            5 -> {
                // Without resultRequired this result is ignored and the activity stays open.
                if (resultRequired) {
                    eventReporter.reportCancelWithResult()
                    requireActivity().setResult(5, data)
                    requireActivity().finish()
                }
            }

            // Reports a cancel and finishes with the same code 4, without data.
            4 -> {
                eventReporter.reportCancel()
                requireActivity().setResult(4)
                requireActivity().finish()
            }
        }
    }

    private fun finishWithError(error: EventError) {
        // The error code is mapped to a message string and packed into the result extras, so the
        // caller receives readable text along with code 5.
        val errorInfo = getString(viewModel.errorMapper.getMessageRes(error.errorCode))
        val result = Intent()
        val extras = ResultExtrasFactory.create(errorInfo)
        result.putExtras(extras.build())
        val activity = requireActivity()
        activity.setResult(5, result)
        activity.finish()
    }

    companion object {
        /**
         * Used by the host activity as the fragment transaction tag.
         */
        val className: String = AuthInWebViewFragment::class.java.canonicalName!!

        fun newInstance(properties: AuthByQrProperties): AuthInWebViewFragment {
            val fragment = AuthInWebViewFragment()
            // The arguments hold only the serialized properties at first; onWebViewResult adds a
            // cookie to them later.
            fragment.arguments = properties.toBundle()
            return fragment
        }
    }
}
