package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import com.yandex.bricks.Brick
import com.yango.driver.beta.R

/**
 * The toolbar's back button (BackButtonToolbar's back brick): a tap goes back as the system back
 * key does.
 */
open class BaseBackButtonBrick(private val activity: Activity) : Brick() {

    private val button = ImageButton(activity).apply {
        setImageResource(R.drawable.msg_ic_toolbar_back)
        setBackgroundColor(0)
        contentDescription = activity.getString(R.string.messaging_toolbar_back)
        setOnClickListener { onBackClick() }
    }

    override fun createView(): View = button

    protected open fun onBackClick() {
        activity.onBackPressed()
    }
}
