package com.stripe.core.aidlrpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The AIDL RPC interface of a server: one request/response call plus update listeners. */
public interface AidlRpc extends IInterface {

    void makeRequest(byte[] request, AidlRpcListener listener) throws RemoteException;

    void setUpdateListener(String service, AidlRpcUpdateListener updateListener) throws RemoteException;

    void clearUpdateListener(String service) throws RemoteException;

    abstract class Stub extends Binder implements AidlRpc {
        static final String DESCRIPTOR = "com.stripe.core.aidlrpc.AidlRpc";
        static final int TRANSACTION_makeRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_clearUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlRpc asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlRpc) {
                return (AidlRpc) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_makeRequest:
                    data.enforceInterface(DESCRIPTOR);
                    makeRequest(data.createByteArray(), AidlRpcListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setUpdateListener:
                    data.enforceInterface(DESCRIPTOR);
                    setUpdateListener(data.readString(), AidlRpcUpdateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_clearUpdateListener:
                    data.enforceInterface(DESCRIPTOR);
                    clearUpdateListener(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements AidlRpc {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void makeRequest(byte[] request, AidlRpcListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeByteArray(request);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_makeRequest, data);
            }

            @Override
            public void setUpdateListener(String service, AidlRpcUpdateListener updateListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(service);
                data.writeStrongBinder(updateListener != null ? updateListener.asBinder() : null);
                call(TRANSACTION_setUpdateListener, data);
            }

            @Override
            public void clearUpdateListener(String service) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(service);
                call(TRANSACTION_clearUpdateListener, data);
            }
        }
    }
}
