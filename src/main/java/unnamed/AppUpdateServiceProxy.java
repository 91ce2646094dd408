/*
 * Binder proxy for the service interface whose descriptor string is passed to the superclass. Both
 * request methods build the same payload in the same order: the package name, then the bundle
 * through ParcelCodec, then the callback as a strong binder. Each then passes the payload to
 * transactOneway, and they differ only in the transaction code, 2 or 3, so the receiving side must
 * read the fields in this order.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends RemoteServiceProxy implements AppUpdateService {
    AppUpdateServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void requestUpdateInfo(String packageName, Bundle bundle, AppUpdateCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(packageName);
        ParcelCodec.writeParcelable(data, bundle);
        // The cast needs a callback that is also an IBinder; any other AppUpdateCallback throws
        // ClassCastException here.
        data.writeStrongBinder((IBinder) callback);
        transactOneway(2, data);
    }

    @Override
    public final void requestCompleteUpdate(String packageName, Bundle bundle, AppUpdateCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(packageName);
        ParcelCodec.writeParcelable(data, bundle);
        data.writeStrongBinder((IBinder) callback);
        transactOneway(3, data);
    }
}
