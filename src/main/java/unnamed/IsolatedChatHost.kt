/*
 * A Flutter platform view that shows a messenger chat fragment inside a FrameLayout belonging to
 * the host activity. On construction it applies the requested chat style and switches the activity
 * theme, first keeping a copy of the old theme. dispose restores that copy, removes the fragment
 * and detaches the session chat. The fragment is created once, on the frame's first global layout,
 * and the listener then removes itself. The context must be a FragmentActivity; otherwise the
 * first read of hostActivity throws IncorrectActivityTypeException.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.isolated.IsolatedTranslatorConfig
import com.yandex.messaging.sdk.MessengerTimelineGestureConfig
import io.flutter.plugin.platform.PlatformView
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.IncorrectActivityTypeException
import ru.yandex.pro.ya_messenger_platform.logic.models.Theme

class IsolatedChatHost(
    private val context: Context,
    openChatRequest: OpenChatRequest
) : PlatformView {

    /**
     * Although the property is lazy, the init block below reads it first, so a context of the
     * wrong type makes construction fail.
     */
    private val hostActivity: FragmentActivity by lazy {
        context as? FragmentActivity ?: throw IncorrectActivityTypeException()
    }

    // Сохраняем тему, чтобы восстановить её в dispose
    private val savedTheme: Resources.Theme

    /**
     * applyChatStyle must run before resolvedChatStyle is read below. The theme is copied before
     * setTheme and applyStyle change it in place.
     */
    init {
        YaMessengerPlugin.session.applyChatStyle(openChatRequest.chatStyle, context)
        savedTheme = hostActivity.resources.newTheme().apply { setTo(hostActivity.theme) }
        // setTheme selects the base theme for the session theme. applyStyle with force true then
        // overlays the resolved chat style, replacing any attributes both of them define.
        hostActivity.setTheme(Theme.getThemeResId(YaMessengerPlugin.session.theme))
        hostActivity.theme.applyStyle(
            Theme.resolveResId(
                YaMessengerPlugin.session.theme,
                YaMessengerPlugin.session.resolvedChatStyle
            ), true
        )
    }

    /**
     * Kotlin runs initializers in declaration order, so this frame is created on the same context
     * only after the theme changes above have been made.
     */
    private val frameLayout: FrameLayout = FrameLayout(context).apply {
        // The fragment transaction finds its container by this id, so the id has to be unique in
        // the activity.
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later the system is not allowed to auto-darken this view tree.
            isForceDarkAllowed = false
        }
    }

    override fun getView(): View = frameLayout

    /**
     * Stays null until the first layout. It guards against creating a second fragment and tells
     * dispose whether there is a fragment to remove. It is typed Any? and cast to Fragment where
     * it is used.
     */
    private var resultFragment: Any? = null

    init {
        // Creation waits until the frame is in the view tree, because the transaction below looks
        // up its container by frameLayout.id.
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // This check makes any further layout callbacks no-ops once the fragment exists.
                if (resultFragment == null) {
                    val launcher = MessengerLauncher(hostActivity)
                    val source = ChatSource.create(hostActivity, openChatRequest.source)
                    val chatRequest = openChatRequest.chatRequest
                    // Only the translator part comes from the session; every other argument is
                    // fixed.
                    val config = IsolatedChatConfig(
                        false, true, true, false, MessengerTimelineGestureConfig.AllEnabledConfig, false, 0, false, false,
                        IsolatedTranslatorConfig(null, YaMessengerPlugin.session.translatorConfig)
                    )
                    val supportMetaInfoV2Json = openChatRequest.supportMetaInfoV2
                    // Meta params from supportMetaInfoV2 win. Otherwise the legacy map is
                    // converted with toString; with neither, there is no support context.
                    val metaParams =
                        supportMetaInfoV2Json?.metaParams ?: openChatRequest.supportMetaInfo?.toMap()
                            ?.toString()
                    resultFragment = launcher.createChatFragment(
                        source,
                        chatRequest,
                        config,
                        metaParams,
                        openChatRequest.initialText
                    )
                    // commit schedules the replace rather than running it at once, so the fragment
                    // is attached on a later main-thread pass.
                    hostActivity.supportFragmentManager.beginTransaction()
                        .replace(frameLayout.id, resultFragment as Fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                    frameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Called when the host is discarded. It removes the chat fragment, reverts the theme and
     * detaches the session chat.
     */
    override fun dispose() {
        (resultFragment as? Fragment)?.let {
            // commitAllowingStateLoss allows the removal even if the activity has already saved
            // its state when the view is disposed.
            hostActivity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // This is the copy taken before setTheme and applyStyle, so both the base theme and the
        // chat style are undone.
        hostActivity.theme = savedTheme // Восстанавливаем тему
        YaMessengerPlugin.session.detachChat(null)
    }
}
