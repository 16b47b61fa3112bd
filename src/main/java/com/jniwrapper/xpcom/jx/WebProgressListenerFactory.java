/*
 * Builds a new ListenerWrapper on every call, hands it the given ProgressListener, and returns it
 * as the nsIWebProgressListener that a browser can register.
 */
package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.event.ProgressListener;

import org.mozilla.xpcom.nsIWebProgressListener;

public class WebProgressListenerFactory {
    public static nsIWebProgressListener createListenerCOM(ProgressListener implementation) {
        ListenerWrapper listenerWrapper = new ListenerWrapper();
        listenerWrapper.setImplementation(implementation);
        return listenerWrapper;
    }

}
