// Stand-in for Play Core's in-app update service interface (the remote calls its proxy makes).
package unnamed

import android.os.Bundle
import android.os.RemoteException

interface AppUpdateService {
    @Throws(RemoteException::class)
    fun requestUpdateInfo(packageName: String, bundle: Bundle, callback: AppUpdateCallback)

    @Throws(RemoteException::class)
    fun requestCompleteUpdate(packageName: String, bundle: Bundle, callback: AppUpdateCallback)
}
