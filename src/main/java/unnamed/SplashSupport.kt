package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.payment.sdk.ui.BaseActivity

/** Opens the screen named in the extras (CLASS_NAME) with the same extras; its result comes back as is. */
class SplashResultContract : ActivityResultContract<Bundle?, SplashResult>() {
    override fun createIntent(context: Context, input: Bundle?): Intent {
        @Suppress("DEPRECATION")
        val target = input?.getSerializable(BaseActivity.EXTRA_CLASS_NAME) as? Class<*>
            ?: throw IllegalArgumentException("No screen to open")
        return Intent(context, target).also { if (input != null) it.putExtras(input) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SplashResult = SplashResult(resultCode, intent)
}

/** The splash screen's view: a progress spinner. */
class SplashBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): SplashBinding {
            val root = FrameLayout(inflater.context)
            root.addView(ProgressBar(inflater.context))
            return SplashBinding(root)
        }
    }
}
