/*
 * A Binder interface that passes table invalidation notices between processes as one string array
 * per call, sent one-way. A caller gets an instance from Stub.asInterface. A binder in the same
 * process yields the local Stub itself, so no parceling takes place. Any other binder is wrapped
 * in Proxy, which writes the interface token and the array and sends transaction code 1. On the
 * receiving side, Stub.onTransact checks the token, answers descriptor queries and routes code 1
 * to onInvalidation.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Evaluates to androidx.room.IMultiInstanceInvalidationCallback. Proxy writes this token and
     * onTransact checks it, so both sides must agree on it.
     */
    static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, which
            // gives asInterface its same-process shortcut.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder whose local interface matches returns that
         * object directly. Any other binder becomes a new Proxy.
         */
        public static IMultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if(binder != null) {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if(localInterface != null && localInterface instanceof IMultiInstanceInvalidationCallback) {
                    return (IMultiInstanceInvalidationCallback)localInterface;
                }

                // No matching local object was found, so the binder is treated as remote and every
                // call goes through a transaction.
                return new Proxy(binder);
            }

            return null;
        }

        @Override
        public IBinder asBinder() {
            return ((IBinder)this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only codes from 1 to 16777215 carry an interface token, so system transactions skip
            // the check. A token that does not match makes enforceInterface throw.
            if(code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            // Binder.INTERFACE_TRANSACTION
            if(code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }

            // Code 1 is the only method. Unknown codes fall back to Binder's default handling.
            if(code != 1) {
                return super.onTransact(code, data, reply, flags);
            }

            // createStringArray returns the array that Proxy wrote, or null if a null array was
            // sent.
            this.onInvalidation(data.createStringArray());
            return true;
        }

        public static class Proxy implements IMultiInstanceInvalidationCallback {
            /**
             * The remote binder that every call is sent through. It is also what asBinder hands
             * back.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onInvalidation(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(tables);
                    // one-way call, no reply parcel
                    mRemote.transact(1, data, null, 1);
                } finally {
                    // Recycled in finally so the pooled parcel is released even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }

    /**
     * Receives the names of the invalidated tables. The array can be null if the sender passed
     * null.
     */
    void onInvalidation(String[] tables) throws RemoteException;
}
