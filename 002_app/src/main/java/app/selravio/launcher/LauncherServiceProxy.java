package app.selravio.launcher;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of ILauncherService for a remote binder: each call is one transaction with the
 * codes that LauncherServiceStub.onTransact reads.
 */
public class LauncherServiceProxy implements ILauncherService {
    private static final String DESCRIPTOR = "app.selravio.launcher.ILauncherService";

    private final IBinder remote;

    public LauncherServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request and returns the checked reply; the caller reads it and recycles it. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    private void callVoid(int code, Parcel data) throws RemoteException {
        call(code, data).recycle();
    }

    private String callString(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    private int callInt(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    private List callList(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.createStringArrayList();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void applyTheme(String packageName) throws RemoteException {
        Parcel data = request();
        data.writeString(packageName);
        callVoid(1, data);
    }

    @Override
    public String getCurrentTheme() throws RemoteException {
        return callString(2);
    }

    @Override
    public void applyThemeWithSource(String themePackage, String source) throws RemoteException {
        Parcel data = request();
        data.writeString(themePackage);
        data.writeString(source);
        callVoid(3, data);
    }

    @Override
    public String getSourcePackage() throws RemoteException {
        return callString(4);
    }

    @Override
    public List getInstalledThemes() throws RemoteException {
        return callList(5);
    }

    @Override
    public List getPreviewList() throws RemoteException {
        return callList(6);
    }

    @Override
    public void reloadThemes() throws RemoteException {
        callVoid(7, request());
    }

    @Override
    public String getWallpaperName() throws RemoteException {
        return callString(8);
    }

    @Override
    public boolean isThemeInstalled() throws RemoteException {
        return callInt(9) != 0;
    }

    @Override
    public void registerCallback(IBinder binder) throws RemoteException {
        Parcel data = request();
        data.writeStrongBinder(binder);
        callVoid(10, data);
    }

    @Override
    public int getVersionCode() throws RemoteException {
        return callInt(11);
    }

    @Override
    public void setPreviewIndex(int index) throws RemoteException {
        Parcel data = request();
        data.writeInt(index);
        callVoid(12, data);
    }

    @Override
    public int getStatus() throws RemoteException {
        return callInt(13);
    }

    @Override
    public void setLayoutMode(int mode) throws RemoteException {
        Parcel data = request();
        data.writeInt(mode);
        callVoid(14, data);
    }

    @Override
    public String getLauncherPackage() throws RemoteException {
        return callString(15);
    }

    @Override
    public void removeTheme(String packageName) throws RemoteException {
        Parcel data = request();
        data.writeString(packageName);
        callVoid(16, data);
    }

    @Override
    public void clearCache() throws RemoteException {
        callVoid(17, request());
    }
}
