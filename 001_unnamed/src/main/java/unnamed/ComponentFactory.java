package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class ComponentFactory {
    private static RequestQueue component;

    /** The app's one request queue, made and started on the first call; its disk cache is in the cache folder. */
    public static synchronized RequestQueue create(Context context) {
        if (component == null) {
            File cacheDir = new File(context.getCacheDir(), "requests");
            component = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            component.start();
        }
        return component;
    }
}
