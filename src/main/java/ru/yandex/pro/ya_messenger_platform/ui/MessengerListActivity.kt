/*
 * Shows a chat-list fragment inside an activity that takes its theme and locale from the plugin
 * session. The list request arrives as a serializable intent extra, and the activity finishes at
 * once without it. Taps on existing chats are passed to the plugin as open-chat callbacks. The
 * companion keeps the live instance so that finishCurrent can close it from outside and flag the
 * close as requested, which onDestroy then reports to the plugin.
 */
package ru.yandex.pro.ya_messenger_platform.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import java.util.Locale
import ru.yandex.pro.ya_messenger_platform.R
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatsListRequest
import ru.yandex.pro.ya_messenger_platform.logic.models.Theme
import unnamed.ChatSource
import unnamed.MessengerLauncher
import unnamed.YaMessengerPlugin

class MessengerListActivity : AppCompatActivity() {
    private lateinit var openChatsListRequest: OpenChatsListRequest
    /**
     * Set only by finishCurrent, so onDestroy can tell a plugin-requested close from the user
     * leaving.
     */
    private var finishRequested: Boolean = false

    /**
     * Needs openChatsListRequest to be set already. Because the fragment is added with replace, a
     * repeated call swaps the fragment in R.id.container instead of stacking a second one.
     */
    private fun showChatList() {
        val launcher = MessengerLauncher(this)
        val chatList = launcher.createChatListFragment(
            ChatSource.createChatSource(this, openChatsListRequest.source)
        ).apply {
            setRequestHandler { chatRequest ->
                handleChatRequest(chatRequest)
            }
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, chatList)
            .commit()
    }

    private fun createLocalizedContext(base: Context, locale: Locale): Context {
        // This changes the process-wide default locale, not just this activity's configuration.
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }

    private fun setupActionBar() {
        // Both the support and the platform action bar are set. The safe calls turn a missing bar
        // into a no-op.
        supportActionBar?.title = openChatsListRequest.title
        actionBar?.title = openChatsListRequest.title

        supportActionBar?.subtitle = openChatsListRequest.subtitle
        actionBar?.subtitle = openChatsListRequest.subtitle

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * This runs before onCreate, so the locale has to be applied here. When the session locale is
     * null, the system configuration stays as it is.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = YaMessengerPlugin.session.locale
        if (locale == null) {
            super.attachBaseContext(newBase)
            return
        }

        val localizedContext = createLocalizedContext(newBase, locale)
        val context = ContextWrapper(localizedContext)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the views inflated afterwards pick
        // it up.
        Theme.resolveResId(YaMessengerPlugin.session.theme, YaMessengerPlugin.session.resolvedChatStyle).apply {
            setTheme(this)
        }

        super.onCreate(savedInstanceState)
        current = this

        val openChatsListRequest = intent.getSerializableExtra("open_chats_list_request")
        // The `!is` check also covers a missing extra, which arrives as null.
        if (openChatsListRequest !is OpenChatsListRequest) {
            finish()
            return
        }

        this.openChatsListRequest = openChatsListRequest

        setContentView(R.layout.activity_chat_list)

        setupActionBar()

        showChatList()
    }

    override fun onDestroy() {
        // A recreation for a configuration change is not reported. Only a real destruction tells
        // the plugin whether the close was requested.
        if (!isChangingConfigurations) {
            YaMessengerPlugin.setChatsListClosed(finishRequested)
        }
        current = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes without setting finishRequested, so onDestroy reports false.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Only an ExistingChatRequest with a non-null id produces a callback. Every other request
         * is ignored.
         */
        private fun handleChatRequest(chatRequest: ChatRequest) {
            if (chatRequest is ExistingChatRequest) {
                chatRequest.id()?.let { id ->
                    YaMessengerPlugin.notifyCallbackOpenChat(id)
                }
            }
        }

        private var current: MessengerListActivity? = null

        /**
         * Does nothing when no instance is live. The flag is set before finish so that onDestroy
         * sees it.
         */
        fun finishCurrent() {
            current?.finishRequested = true
            current?.finish()
        }
    }
}
