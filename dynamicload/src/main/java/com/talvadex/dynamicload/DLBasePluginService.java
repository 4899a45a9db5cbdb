package com.talvadex.dynamicload;

import android.app.Service;

/**
 * A plugin's service. Hosted, it is no service of its own: the host's DLProxyService creates it,
 * {@link #attach}es itself and forwards its calls, and the plugin works through
 * {@link #mProxyService}. Run standalone, the proxy is the service itself.
 */
public abstract class DLBasePluginService extends Service {

    /** The service that stands for this one: the host's proxy, or this service when standalone. */
    public Service mProxyService = this;

    /** Called by the host before onCreate. */
    public void attach(Service proxy) {
        mProxyService = proxy;
    }
}
