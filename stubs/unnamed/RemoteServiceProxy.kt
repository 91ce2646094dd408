// Stand-in for Play Core's binder proxy base (the client side of a Play service, here the in-app
// update one): each call's parcel starts with the service's interface token and goes to the remote
// binder as a one-way transaction.
package unnamed

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

open class RemoteServiceProxy(private val binder: IBinder, private val descriptor: String) {
    protected fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    @Throws(RemoteException::class)
    protected fun transactOneway(code: Int, data: Parcel) {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
