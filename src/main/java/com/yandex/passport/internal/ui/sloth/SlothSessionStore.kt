package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer

/**
 * The wish consumer of a page shown in a screen of its own (the generated graph builds it from the
 * screen's activity as its standalone wish consumer): back and cancel both close the screen, cancelled.
 */
internal class SlothSessionStore(private val activity: Activity) : SlothWishConsumer {
    override fun onWish(wish: SlothUiWish) {
        when (wish) {
            SlothUiWish.BACK, SlothUiWish.CANCEL -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
