package app.selravio.launcher;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ILauncherService extends IInterface {
    void applyTheme(String packageName) throws RemoteException;

    void applyThemeWithSource(String themePackage, String source) throws RemoteException;

    void clearCache() throws RemoteException;

    String getCurrentTheme() throws RemoteException;

    List getInstalledThemes() throws RemoteException;

    String getLauncherPackage() throws RemoteException;

    List getPreviewList() throws RemoteException;

    String getSourcePackage() throws RemoteException;

    int getStatus() throws RemoteException;

    String getWallpaperName() throws RemoteException;

    int getVersionCode() throws RemoteException;

    boolean isThemeInstalled() throws RemoteException;

    void reloadThemes() throws RemoteException;

    void registerCallback(IBinder binder) throws RemoteException;

    void removeTheme(String packageName) throws RemoteException;

    void setLayoutMode(int mode) throws RemoteException;

    void setPreviewIndex(int index) throws RemoteException;
}
