package com.yandex.passport.internal.ui.bouncer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.mvi.Renderer
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.loading.AbstractLoadingSlab
import com.yandex.passport.internal.ui.bouncer.loading.LoadingControllerFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingSlabFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingStoreFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingUiFactory
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.sloth.WishConsumer
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.internal.ui.sloth.DefaultSlothThemeResource
import com.yandex.passport.sloth.ui.SlothSlab
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The sign-in screen on the bouncer's store. It starts the store with the login properties its
 * intent carries (LoginProperties' bundle keys), shows the store's model (the first commit's loading
 * slabs: a progress, over the main background once an account is chosen; or the accounts to choose
 * from, an add-account button and a close button; or the web sign-in page, SlothSlab from the sloth
 * UI graph (SlothUiComponent), on the session the store started) and finishes with the store's result: a chosen
 * account as the sign-in's LoginResult (RESULT_OK), a failure with its exception (code 13, as
 * PassportLoginResult reads it), anything else cancelled (an error ends like a cancel).
 */
class BouncerActivity : ComponentActivity() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val wishes by lazy { BouncerWishSource(this) }
    private lateinit var progress: FrameLayout
    private lateinit var loadingSlab: AbstractLoadingSlab
    private lateinit var loadingWithBackgroundSlab: AbstractLoadingSlab
    private lateinit var accounts: LinearLayout
    private lateinit var addAccount: Button
    private lateinit var page: FrameLayout
    private lateinit var slothSlab: SlothSlab
    private var showAddAccount = false
    private lateinit var reporter: AccountsReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = FrameLayout(this).apply { id = R.id.passport_bouncer_progress }
        accounts = LinearLayout(this).apply { id = R.id.passport_bouncer_accounts; orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(accounts)
            addView(Button(this@BouncerActivity).apply {
                id = R.id.passport_bouncer_add_account
                setText(R.string.passport_bouncer_add_account)
                setOnClickListener { wishes.postWish(BouncerWish.AddAccount) }
            }.also { addAccount = it })
            addView(FrameLayout(this@BouncerActivity).apply { id = R.id.passport_bouncer_page }.also { page = it })
            addView(Button(this@BouncerActivity).apply {
                id = R.id.passport_bouncer_close
                setText(R.string.passport_bouncer_close)
                setOnClickListener { wishes.postWish(BouncerWish.Cancel) }
            })
        })
        val core = PassportInitialization.core(this)
        reporter = core.accountsReporter
        val loginProperties = LoginProperties.fromBundle(intent.extras ?: Bundle())
        showAddAccount = loginProperties.accountListProperties.showAddAccountButton
        val progressProperties = ProgressProperties.fromProperties(loginProperties.getVisualProperties().getTheme())
        slothSlab = SlothUiComponent.builder().setDependencies(
            SlothUiDependencies(
                activity = this,
                stringRepository = SlothStringsHolder(this),
                wishConsumer = WishConsumer(this, wishes),
                coroutineContextProvider = core.coroutineScopes,
                slothNetworkStatus = SlothNetworkStatus(this, core.coroutineScopes),
                slothUiSettings = SlothUiSettings(progressProperties, DefaultSlothThemeResource(), core.properties),
                androidApplicationDetails = core.applicationDetails,
            )
        ).build().slab
        loadingSlab = LoadingSlabFactory.provideInstance(
            LoadingUiFactory.provideInstance(this, progressProperties, loginProperties, core.properties), wishes)
        loadingWithBackgroundSlab = LoadingStoreFactory.provideInstance(
            LoadingControllerFactory.provideInstance(this, progressProperties, loginProperties, core.properties), wishes)
        val store = core.createBouncerStore()
        store.attach(scope)
        scope.launch { store.consumeWishes(wishes) }
        scope.launch { store.renderStates(object : Renderer<BouncerState> { override fun render(state: BouncerState) = show(state) }) }
        wishes.postWish(BouncerWish.Start(loginProperties))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        wishes.postWish(BouncerWish.Back)
    }

    override fun onDestroy() {
        scope.cancel()
        loadingSlab.release()
        loadingWithBackgroundSlab.release()
        super.onDestroy()
    }

    /** Each state is reported, and a final one's result too, as the first commit's renderer does. */
    private fun show(state: BouncerState) {
        reporter.reportBouncerState(state)
        if (state.result != BouncerResult.PendingResult) reporter.reportBouncerResultState(state.result)
        when (val result = state.result) {
            BouncerResult.PendingResult -> showModel(state.model)
            is BouncerResult.SuccessResult ->
                finishWith(RESULT_OK, Intent().putExtras(LoginResult.create(result.account.uid, result.action).toBundle()))
            is BouncerResult.ExceptionResult -> finishWith(RESULT_FAILED, Intent().putExtra("exception", result.throwable))
            else -> finishWith(RESULT_CANCELED, null)
        }
    }

    private fun showModel(model: BouncerModel) {
        progress.visibility = if (model is BouncerModel.Loading) View.VISIBLE else View.GONE
        if (model is BouncerModel.Loading) {
            val slab = if (model.withBackground) loadingWithBackgroundSlab else loadingSlab
            if (slab.view.parent !== progress) {
                progress.removeAllViews()
                progress.addView(slab.view)
            }
            slab.bind(model)
        } else {
            progress.removeAllViews()
        }
        page.visibility = if (model is BouncerModel.Sloth) View.VISIBLE else View.GONE
        if (model is BouncerModel.Sloth) {
            if (slothSlab.view.parent !== page) page.addView(slothSlab.view)
            scope.launch { slothSlab.bind(model.session) }
        }
        accounts.removeAllViews()
        addAccount.visibility = if (model is BouncerModel.BouncerUiState && showAddAccount) View.VISIBLE else View.GONE
        if (model !is BouncerModel.BouncerUiState) return
        model.accounts.filterIsInstance<BouncerAccount.AccountItem>().forEach { item ->
            accounts.addView(Button(this).apply {
                text = item.account.displayName
                setOnClickListener { wishes.postWish(BouncerWish.SelectAccount(item.account, item.badges)) }
            })
        }
    }

    private fun finishWith(code: Int, data: Intent?) {
        if (isFinishing) return
        setResult(code, data)
        finish()
    }

    companion object {
        /** The result code PassportLoginResult reads as a failure with the "exception" extra. */
        private const val RESULT_FAILED = 13

        /** The screen's theme: the login properties' (the SDK's properties set none). */
        internal fun getTheme(passportProperties: PassportProperties, loginProperties: LoginProperties): PassportTheme =
            loginProperties.getTheme()
    }
}
