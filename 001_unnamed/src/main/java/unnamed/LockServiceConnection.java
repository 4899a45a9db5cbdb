/*
 * Bind callback for LockScreenService. On connection it wraps the binder with
 * LauncherServiceStub.asInterface and stores the result on the service. It then registers the service's
 * own binder with the remote side as a callback. A failed registration is printed and ignored, and
 * the stored remote reference stays in place.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.selravio.launcher.LauncherServiceStub;
import app.selravio.locker.LockScreenService;

public class LockServiceConnection implements ServiceConnection {
    final LockScreenService service;

    public LockServiceConnection(LockScreenService service) {
        this.service = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LockScreenService.setRemoteService(service, LauncherServiceStub.asInterface(iBinder));
        try {
            LockScreenService.getRemoteService(service).registerCallback(LockScreenService.getBinder(service));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
