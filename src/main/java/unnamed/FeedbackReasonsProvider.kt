/*
 * Each requestReasons call returns a new Subscription, so separate callers get independent
 * requests. Closing clears the listener at once and only afterwards cancels the request on the
 * logic looper. Any result already posted to the creating thread therefore finds a null listener
 * and is dropped.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.yandex.messaging.internal.entities.feedback.FeedbackReasonsData

/**
 * Loads feedback reasons for the current locales.
 * Requests are started and cancelled on the logic looper; results are posted
 * to the handler of the thread that created the provider.
 */
class FeedbackReasonsProvider(
  private val context: Context,
  logicLooper: Looper,
  private val api: FeedbackApi,
) {
  /**
   * The no-argument Handler binds to the looper of the constructing thread, so the provider must
   * be built on a thread that has one.
   */
  private val mainHandler: Handler = Handler()
  private val logicHandler: Handler = Handler(logicLooper)

  fun requestReasons(listener: ReasonsListener): Disposable = Subscription(listener)

  interface ReasonsListener {
    fun onReasonsLoaded(reasons: FeedbackReasonsData)
  }

  inner class Subscription(listener: FeedbackReasonsProvider.ReasonsListener) : Disposable {
    private var listener: ReasonsListener? = null
    private var request: CancellableCall? = null

    init {
      this.listener = listener
      // Locales are read here on the calling thread and handed to the posted task, rather than
      // read on the logic looper.
      val supportedLocales = ConfigurationCompat.getLocales(context.resources.configuration)
      logicHandler.post { this.startRequest(supportedLocales) }
    }

    private fun startRequest(supportedLocales: LocaleListCompat) {
      request = api.fetchFeedbackReasons(
        supportedLocales,
        ReasonsCallback(this@FeedbackReasonsProvider, this)
      )
    }

    private fun cancelRequest() {
      request?.cancel()
    }

    override fun close() {
      this.listener = null
      logicHandler.post { this.cancelRequest() }
    }

    private inner class ReasonsCallback(private val provider: FeedbackReasonsProvider, private val subscription: Subscription) :
      FeedbackApi.ReasonsListener {
      override fun onReasons(reasons: FeedbackReasonsData) {
        provider.mainHandler.post { this.deliverReasons(reasons) }
      }

      private fun deliverReasons(data: FeedbackReasonsData) {
        // The listener is null after close, so a result queued before cancellation reaches nobody.
        subscription.listener?.onReasonsLoaded(data)
      }
    }
  }
}
