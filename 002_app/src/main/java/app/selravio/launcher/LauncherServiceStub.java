package app.selravio.launcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class LauncherServiceStub extends Binder implements ILauncherService {
    public static ILauncherService asInterface(IBinder binder) {
        ILauncherService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("app.selravio.launcher.ILauncherService");
            if (local instanceof ILauncherService) {
                service = (ILauncherService) local;
            } else {
                service = new LauncherServiceProxy(binder);
            }
        }

        return service;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        String text;
        switch (code) {
            case 1:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.applyTheme(data.readString());
                reply.writeNoException();
                break;
            case 2:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                text = this.getCurrentTheme();
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 3:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.applyThemeWithSource(data.readString(), data.readString());
                reply.writeNoException();
                break;
            case 4:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                text = this.getSourcePackage();
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 5:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                List installedThemes = this.getInstalledThemes();
                reply.writeNoException();
                reply.writeStringList(installedThemes);
                break;
            case 6:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                List previewList = this.getPreviewList();
                reply.writeNoException();
                reply.writeStringList(previewList);
                break;
            case 7:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.reloadThemes();
                reply.writeNoException();
                break;
            case 8:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                text = this.getWallpaperName();
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 9:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                boolean installed = this.isThemeInstalled();
                reply.writeNoException();
                reply.writeInt(installed ? 1 : 0);
                break;
            case 10:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.registerCallback(data.readStrongBinder());
                reply.writeNoException();
                break;
            case 11:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                int versionCode = this.getVersionCode();
                reply.writeNoException();
                reply.writeInt(versionCode);
                break;
            case 12:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.setPreviewIndex(data.readInt());
                reply.writeNoException();
                break;
            case 13:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                int status = this.getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                break;
            case 14:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.setLayoutMode(data.readInt());
                reply.writeNoException();
                break;
            case 15:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                text = this.getLauncherPackage();
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 16:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.removeTheme(data.readString());
                reply.writeNoException();
                break;
            case 17:
                data.enforceInterface("app.selravio.launcher.ILauncherService");
                this.clearCache();
                reply.writeNoException();
                break;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("app.selravio.launcher.ILauncherService");
                break;
            default:
                handled = super.onTransact(code, data, reply, flags);
        }

        return handled;
    }
}
