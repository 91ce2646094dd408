/*
 * Supplies IMU samples as a flow of list snapshots.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import unnamed.SensorSample.ImuSample

interface ItemsSource {
    fun getItems(): Flow<List<ImuSample>>
}
