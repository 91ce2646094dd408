// Stand-in for RxAndroid 2's io.reactivex.android.schedulers.AndroidSchedulers (an AAR, not served):
// the main-thread scheduler runs work on the main looper.
package io.reactivex.android.schedulers

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object AndroidSchedulers {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { command -> if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = main
}
