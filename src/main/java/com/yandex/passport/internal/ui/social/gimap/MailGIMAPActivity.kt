package com.yandex.passport.internal.ui.social.gimap

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.base.FragmentBackStack
import com.yandex.passport.internal.ui.base.FragmentBackStackHost
import com.yandex.passport.internal.ui.util.ValueConsumer

/**
 * Signs in a mail box of any provider through its servers' settings: the IMAP step, then the SMTP
 * step when the backend asks for it. It ends with the account signed in (a [LoginResult]), or, when
 * the address is of a provider with its own sign-in, with that provider's social configuration.
 */
class MailGIMAPActivity : BaseActivity(), FragmentBackStackHost {

    override val fragmentBackStack = FragmentBackStack()

    lateinit var trackViewModel: GimapTrackViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GimapTrackViewModel(intent.getParcelableExtra(KEY_ENVIRONMENT) ?: Environment.PRODUCTION) as T
        }).get(GimapTrackViewModel::class.java)
        trackViewModel.accountResult.observe(this, ValueConsumer { account ->
            setResult(RESULT_OK, Intent().putExtras(LoginResult.create(account.uid, PassportLoginAction.SOCIAL).toBundle()))
            finish()
        })
        trackViewModel.providerResult.observe(this, ValueConsumer { provider ->
            setResult(RESULT_OK, Intent().putExtra(KEY_SOCIAL_CONFIGURATION, provider.socialConfiguration.name))
            finish()
        })
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            show(GimapImapSettingsFragment.newInstance(), GimapImapSettingsFragment.TAG)
        }
    }

    fun showSmtpSettings() = show(GimapSmtpSettingsFragment.newInstance(), GimapSmtpSettingsFragment.TAG)

    private fun show(fragment: Fragment, tag: String) {
        // Told first, so the screen leaving writes its form into the track.
        fragmentBackStack.push(fragment)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commit()
    }

    companion object {
        /** The environment to sign in to (an [Environment]; production when absent). */
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_SOCIAL_CONFIGURATION = "social-configuration"
    }
}
