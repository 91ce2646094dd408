package unnamed

import io.reactivex.Scheduler

/** The schedulers the OBD plugin works on (AppSchedulers): IO, computation and the UI thread. */
interface SchedulerProvider {
    val io: Scheduler
    val computation: Scheduler
    val ui: Scheduler
}
