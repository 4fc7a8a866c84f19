/*
 * Client-side Binder proxy for SessionInterface: each method packs its arguments into a pooled
 * Parcel after the interface token, makes a blocking transact call on remote with its own
 * transaction code, rethrows any exception written to the reply, and then reads the result as an
 * int. Both Parcels are recycled in finally, also when transact or readException throws. remote
 * must be set before any call; asBinder just returns it.
 */
package app.session;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callback.SessionCallback;

public final class SessionProxy implements SessionInterface {
    /**
     * Set from outside; every call goes through it, so while it is null each method throws before
     * anything is sent.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public int sendCommand(SessionCallback _arg0, String _arg1, Bundle _arg2) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token comes first so the receiving side can check which interface is being
            // called; the writes after it must follow the order in which that side reads them.
            _data.writeInterfaceToken(SessionInterface.DESCRIPTOR);
            _data.writeStrongInterface(_arg0);
            _data.writeString(_arg1);
            _data.writeTypedObject(_arg2, 0);
            // Flag 0 makes this a two-way call, so _reply holds the answer when transact returns.
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public boolean setSource(SessionCallback _arg0, Uri _arg1) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(SessionInterface.DESCRIPTOR);
            _data.writeStrongInterface(_arg0);
            // A null Uri is written as 0, any other as 1 followed by the Uri itself.
            _data.writeTypedObject(_arg1, 0);
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
            // Booleans come back as ints: any non-zero value means true, and 0 keeps the default
            // false.
            if (_reply.readInt() != 0) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    public boolean sendUriWithBundle(SessionCallback _arg0, Uri _arg1, Bundle _arg2) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(SessionInterface.DESCRIPTOR);
            _data.writeStrongInterface(_arg0);
            // Uri and Bundle are each written with a presence marker, so either may be null.
            _data.writeTypedObject(_arg1, 0);
            _data.writeTypedObject(_arg2, 0);
            remote.transact(11, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    public boolean isAttached(SessionCallback _arg0) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(SessionInterface.DESCRIPTOR);
            _data.writeStrongInterface(_arg0);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    public boolean isReady() throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(SessionInterface.DESCRIPTOR);
            // A long 0 is written after the token as this call's only argument.
            _data.writeLong(0);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
