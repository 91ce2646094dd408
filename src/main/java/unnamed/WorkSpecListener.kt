/*
 * Contract notified with lists of WorkSpecInfo when they are enqueued and when they finish.
 */
package unnamed

interface WorkSpecListener {
    fun onWorkSpecsEnqueued(workSpecs: List<WorkSpecInfo>)
    fun onWorkSpecsFinished(workSpecs: List<WorkSpecInfo>)
}
