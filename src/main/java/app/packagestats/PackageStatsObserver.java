/*
 * Receives package-size results over Binder under the descriptor
 * android.content.pm.IPackageStatsObserver. Stub unpacks transaction 1 into an optional
 * PackageStats and a success flag, then hands both to onStatsComputed, which subclasses implement.
 */
package app.packagestats;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {

    public static abstract class Stub extends Binder implements PackageStatsObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering the descriptor lets a caller in the same process get this object back
            // from queryLocalInterface instead of a proxy.
            attachInterface(this, "android.content.pm.IPackageStatsObserver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PackageStats packageStats;
            if (code == 1) {
                data.enforceInterface("android.content.pm.IPackageStatsObserver");
                // An int ahead of the stats marks whether they are present, and zero gives null,
                // so onStatsComputed must accept null stats. The success int is read after the
                // stats, so the parcel must hold the presence flag, then the stats, then the
                // success flag, in that order.
                if (data.readInt() != 0) {
                    packageStats = PackageStats.CREATOR.createFromParcel(data);
                } else {
                    packageStats = null;
                }
                onStatsComputed(packageStats, data.readInt() != 0);
                return true;
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("android.content.pm.IPackageStatsObserver");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    void onStatsComputed(PackageStats packageStats, boolean succeeded);
}
