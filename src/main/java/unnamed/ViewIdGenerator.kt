package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicInteger

private val idCounter = AtomicInteger(0x00000001)

/**
 * Main-thread ids come from a plain field that is read and written only in this branch. Other
 * threads use View.generateViewId instead.
 */
val id: Int
  get() {
    return if (ThreadUtils.isMainThread()) {
      // On the main thread ids count down from 0xFFFFFE and wrap around before reaching 0.
      val current = nextGeneratedId
      // Returning 1 resets the next value to 0xFFFFFE, so 0 is never returned and the sequence
      // repeats.
      nextGeneratedId = (if (current == 1) 0x00FFFFFF else current) - 1
      current
    } else {
      View.generateViewId()
    }
  }

/**
 * The first main-thread id is 0xFFFFFE.
 */
private var nextGeneratedId = 0x00FFFFFF - 1
