package app.selravio.locker.request;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

import unnamed.RequestQueueFactory;

/**
 * Base of the catalogue server's requests: the server's address, the shared request queue and the
 * listeners told when a request is done. Requests run off the UI thread; listeners are told on it.
 */
public class RequestBase {

    /**
     * Root of the catalogue server. The setting "catalogue.url" (a system property, given by the
     * start command and the tests) points it at the server; without it, at this machine.
     */
    public static String REQ_URL_BASE = System.getProperty("catalogue.url", "http://127.0.0.1:8642/");

    public interface RequestListener {
        /** Called on the UI thread when a request has finished, with or without a result. */
        void onRequestDone();
    }

    protected final RequestQueue queue;
    private final ArrayList<RequestListener> listeners = new ArrayList<RequestListener>();

    public RequestBase(Context context) {
        queue = RequestQueueFactory.create(context);
    }

    public void addRequestListener(RequestListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRequestListener(RequestListener listener) {
        listeners.remove(listener);
    }

    protected void notifyRequestDone() {
        for (RequestListener listener : new ArrayList<RequestListener>(listeners)) {
            listener.onRequestDone();
        }
    }
}
