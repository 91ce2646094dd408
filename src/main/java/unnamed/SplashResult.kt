/*
 * Pairs an activity result code with its optional result Intent.
 */
package unnamed

import android.content.Intent

data class SplashResult(val resultCode: Int, val intent: Intent?)
