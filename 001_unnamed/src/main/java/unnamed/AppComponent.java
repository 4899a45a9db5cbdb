package unnamed;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * The app's request queue: requests run on its worker threads, answers are delivered on the UI
 * thread. Made by ComponentFactory.
 */
public class AppComponent extends RequestQueue {
    AppComponent(DiskBasedCache cache, Network network) {
        super(cache, network);
    }
}
