/*
 * Dispatches the mediator's queued messages by their what code to its direct methods: 291 shows,
 * 293 hides, 300 re-shows, 294 handles the alarm, 296 starts at the remembered position, 297 sets
 * the mode from arg1, 298 updates and 302 handles the Intent in obj. Unknown codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class MediatorHandler extends Handler {
    final LockScreenMediator mediator;

    MediatorHandler(LockScreenMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 291:
                mediator.showLockScreen();
                break;
            case 293:
                mediator.hideLockScreen();
                break;
            case 300:
                mediator.showLockScreenAfterCall();
                break;
            case 294:
                mediator.onAlarm();
                break;
            case 296:
                mediator.startLockScreenAtPosition();
                break;
            case 297:
                mediator.setMode(msg.arg1);
                break;
            case 298:
                mediator.updateLockScreen();
                break;
            case 302:
                // The object must be the Intent that postIntent stored; anything else throws
                // ClassCastException.
                mediator.handleIntent((Intent)msg.obj);
                break;
            default:
                break;
        }
    }
}
