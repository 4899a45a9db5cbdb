package app.selravio.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** MainActivity's link to the launcher's theme service: sets and clears MainActivity.service. */
final class ServiceConnectionImpl implements ServiceConnection {
    private final MainActivity activity;

    ServiceConnectionImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.service = LauncherServiceStub.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.service = null;
    }
}
