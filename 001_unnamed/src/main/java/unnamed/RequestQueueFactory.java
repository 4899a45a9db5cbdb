package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueFactory {
    private static RequestQueue queue;

    /** The app's one request queue, made and started on the first call; its disk cache is in the cache folder. */
    public static synchronized RequestQueue create(Context context) {
        if (queue == null) {
            File cacheDir = new File(context.getCacheDir(), "requests");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
