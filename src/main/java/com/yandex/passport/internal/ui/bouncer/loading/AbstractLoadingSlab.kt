/*
 * Binds a loading model to views that a subclass supplies through holder. The cancel button
 * follows data.loading and fades in when it becomes visible, and tapping it posts a Cancel wish.
 * The progress view fades in once per bind cycle, tracked by appeared and reset in onUnbind.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evraro.slab.BindableSlab
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import unnamed.ViewBinding

internal abstract class AbstractLoadingSlab(
    private val wishSource: BouncerWishSource,
) : BindableSlab<LinearLayout, AbstractLoadingSlab.LoadingViews<LinearLayout>, BouncerModel.Loading>() {
    private var appeared = false

    protected abstract val holder: LoadingViews<LinearLayout>

    override suspend fun performBind(data: BouncerModel.Loading) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "$this.performBind($data)")
        }

        val holder = holder

        val button = holder.button
        // Acting only on a change keeps repeated binds with the same loading value from restarting
        // the fade; a hidden button with loading true becomes visible and fades in.
        if ((button.isVisible) != data.loading) {
            button.isVisible = data.loading
            if (button.isVisible) {
                button.alpha = 0f
                holder.button.animateAppear()
            }
        }

        // Set on every bind; each new listener replaces the previous one rather than adding
        // another.
        button.setOnClickListener {
            wishSource.postWish(BouncerWish.Cancel)
        }

        // Progress animates only on the first bind, or the first after onUnbind(); later binds leave it
        // as it is.
        if (!appeared) {
            holder.progress.animateAppear()
            appeared = true
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        appeared = false
    }

    interface LoadingViews<V : ViewGroup> : ViewBinding<V> {
        val button: Button
        val progress: View
    }
}
