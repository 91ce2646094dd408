/*
 * Returns the given work spec unchanged without reading the schedulers.
 */
package unnamed

fun validate(
    schedulers: List<androidx.work.impl.Scheduler>,
    workSpec: WorkSpec,
): WorkSpec {
    return workSpec
}
