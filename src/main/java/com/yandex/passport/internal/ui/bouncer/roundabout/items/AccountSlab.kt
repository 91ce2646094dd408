/*
 * Binds one DefaultAccount to a themed account row. A click posts a SelectAccount wish and a long
 * click opens the delete dialog. The name, a subtitle chosen per variant, the badge chips and the
 * avatar are then filled in, and badge icons and the avatar load asynchronously through the image
 * loader. The row's content description is assembled from the name and subtitle text already set
 * on the views, so it has to be built after them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.BidiFormatter
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isVisible
import coil.request.ImageRequest
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.evraro.visum.onLongClick
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.ImageBorderTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.PlusOverlayTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Add
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Blank
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Empty
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Login
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Other
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Plus
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem.Social
import com.yandex.passport.internal.utils.ChipTarget
import unnamed.DensityProvider
import unnamed.ImageLoaderProvider
import unnamed.ThemeStyles
import unnamed.ThemedContextWrapper

internal class AccountSlab(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: AccountDeleteDialog
) : BindableSlab<ConstraintLayout, AccountUi, DefaultAccount>() {

    /**
     * The UI is created once per slab with the activity wrapped in the account slab theme, and the
     * ui getter always returns this same instance.
     */
    private val accountUi = AccountUi(ThemedContextWrapper(activity, ThemeStyles.accountSlabTheme))
    override val ui get() = accountUi

    /**
     * Gives 24dp start and end margins and a 6dp top margin, truncated to whole pixels; at density
     * 2.5 that is 60px and 15px.
     */
    override fun ConstraintLayout.createLayoutParams(): MarginLayoutParams {
        // Existing MarginLayoutParams are reused.
        val params = (layoutParams as? MarginLayoutParams ?: MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)).apply {
            setMarginStart((24f * DensityProvider.displayMetrics().density).toInt())
            setMarginEnd((24f * DensityProvider.displayMetrics().density).toInt())
            topMargin = (6f * DensityProvider.displayMetrics().density).toInt()
        }
        return params
    }

    override suspend fun performBind(data: DefaultAccount) {
        val ui = this.ui

        // Listeners are set again on every bind, so a reused row acts on the account it currently
        // shows.
        ui.root.onClick { wishSource.postWish(BouncerWish.SelectAccount(data.masterAccount, data.badges)) }
        ui.root.onLongClick { accountDeleteDialogProvider.show(data.masterAccount, data.deleteMessageOverride) }
        // Gives the long-click accessibility action a descriptive label; the null command adds no
        // separate handler for it.
        ViewCompat.replaceAccessibilityAction(
            ui.root,
            AccessibilityActionCompat.ACTION_LONG_CLICK,
            activity.getText(R.string.passport_recyclerview_item_description_long_press),
            null
        )

        val bidi = BidiFormatter.getInstance()
        // Wrapping keeps a name written in the opposite text direction from reordering the text
        // around it.
        ui.nameView.text = bidi.unicodeWrap(data.publicName)

        // Each variant picks two parts and joins them with a bullet, dropping whichever is null;
        // for a Login account with a phone and no email, only the wrapped phone is shown. A
        // variant matched by no branch gives no subtitle.
        ui.subtitleView.text = when (val variant = data.variant) {
            is Empty -> activity.getString(R.string.passport_child_label).joinWithBullet(data.displayLogin)
            is Login -> bidi.unicodeWrap(data.phoneNumber).joinWithBullet(data.email)
            is Social -> bidi.unicodeWrap(data.phoneNumber).joinWithBullet(variant.getSocialProviderName())
            is Blank -> bidi.unicodeWrap(data.phoneNumber).joinWithBullet(data.displayLogin)
            is Other -> null.joinWithBullet(data.email)
            is Plus -> bidi.unicodeWrap(data.phoneNumber).joinWithBullet(data.email)
            is Add -> bidi.unicodeWrap(data.phoneNumber).joinWithBullet(data.email)
            else -> null
        }
        // Hidden when the subtitle is null, empty or only whitespace.
        ui.subtitleView.isVisible = !ui.subtitleView.text.isNullOrBlank()

        // Stays null when there are no badges, and orEmpty below then passes an empty string as
        // the third format argument.
        val badgesStringForContentDescription = data.badges.takeIf { it.isNotEmpty() }?.let { badges ->
            activity.getString(R.string.passport_recyclerview_item_description_badges, badges.joinToString(", ") { it.localizedTitle() })
        }
        // Reads the text just set on the name and subtitle views, so it must stay after those
        // assignments.
        ui.root.contentDescription =
            activity.getString(R.string.passport_recyclerview_item_description_account, ui.nameView.text, ui.subtitleView.text, badgesStringForContentDescription.orEmpty())

        // Badges bind
        ui.badgesContainer.isVisible = data.badges.isNotEmpty()
        // Old chips are cleared only here; with no badges the previous chips stay in the container
        // but are hidden.
        if (ui.badgesContainer.isVisible) {
            ui.badgesContainer.removeAllViews()
            data.badges.forEach {
                val chip = ui.createBadgeChip(it.localizedTitle())
                ui.badgesContainer.addView(chip)
                // The icon URL is chosen for the current dark or light mode, and the placeholder
                // is shown both while loading and on error.
                val request = ImageRequest.Builder(chip.context)
                    .data(it.localizedIconUrl(ui.root.context.isDarkTheme()))
                    .target(ChipTarget(chip))
                    .placeholder(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                    .error(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                ImageLoaderProvider.getImageLoader(chip.context).enqueue(request)

                // Accessibility
                chip.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        // Avatar bind
        data.avatarUrl?.let {
            // Runs only when an avatar URL exists; otherwise no request is made and the avatar
            // view is left as it was.
            val view = ui.avatarView
            val request = ImageRequest.Builder(view.context)
                .data(it)
                .target(view)
                .memoryCacheKey("${ui.root.context.nightMode}$it")
                .diskCacheKey("${ui.root.context.nightMode}$it")
                .crossfade(true)
                .placeholder(R.drawable.passport_icon_user_unknown)
                .transformations(ImageBorderTransformation(data.hasPlus), PlusOverlayTransformation(ui.root.context, data.variant))
                .build()
            val imageLoader = ImageLoaderProvider.getImageLoader(view.context)
            imageLoader.enqueue(request)
        }
    }

    /**
     * The when has no else branch, so each provider value needs its own string resource here.
     */
    private fun RoundaboutItem.Social.getSocialProviderName(): String = StringResource(
        when (provider) {
            SocialProvider.ODNOKLASSNIKI -> R.string.passport_am_social_ok
            SocialProvider.VKONTAKTE -> R.string.passport_am_social_vk
            SocialProvider.FACEBOOK -> R.string.passport_am_social_fb
            SocialProvider.MAILRU -> R.string.passport_am_social_mailru
            SocialProvider.TWITTER -> R.string.passport_am_social_twitter
            SocialProvider.GOOGLE -> R.string.passport_am_social_google
            SocialProvider.ESIA -> R.string.passport_am_social_esia
        }
    ).asString

    /**
     * Both present gives "a • b", one present gives that one alone, and both null gives null. An
     * empty string counts as present, so "" and "b" give " • b".
     */
    private fun String?.joinWithBullet(second: String?): String? {
        return if (this != null && second != null) {
            "$this • $second"
        } else if (this != null && second == null) {
            this
        } else if (this == null && second != null) {
            second
        } else null
    }

    /**
     * Keeps only the night bits of uiMode, dropping the device-type bits.
     */
    private val Context.nightMode: Int
        get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /**
     * True only for UI_MODE_NIGHT_YES; both NO and UNDEFINED count as light.
     */
    private fun Context.isDarkTheme() =
        nightMode == Configuration.UI_MODE_NIGHT_YES
}
