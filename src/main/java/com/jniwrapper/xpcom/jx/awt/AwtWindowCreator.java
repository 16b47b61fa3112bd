package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.xpcom.jx.ChildChromeWindowCreator;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIComponentManager;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserChrome;
import org.mozilla.xpcom.nsIWindowCreator;

/**
 * Allows you to create a new window.
 */
public class AwtWindowCreator implements nsIWindowCreator {
    /**
     * Used when the parent chrome has no window creator of its own.
     */
    private ChildChromeWindowCreator _defaultWindowCreator = new DefaultAwtChildWindowCreator();

    public nsISupports queryInterface(String aIID) {
        return Mozilla.queryInterface(this, aIID);
    }

    /**
     * Creates a new window.
     *
     * @param parentChrome the parent nsIWebBrowserChrome receiving the
     *                     nsIWebBrowser.
     * @param flags        flags from nsIWebBrowserChrome specifying the
     *                     properties of the window to be created.
     * @return nsIWebBrowserChrome of the newly created window
     */
    public nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parentChrome, long flags) {
        nsIComponentManager componentManager = Mozilla.getInstance().getComponentManager();
        // Same wiring as WebBrowserSupport.init: a new browser and platform chrome are linked both
        // ways before the flags are applied.
        nsIWebBrowser webBrowser = (nsIWebBrowser)componentManager.createInstanceByContractID("@mozilla.org/embedding/browser/nsWebBrowser;1", null,
                nsIWebBrowser.NS_IWEBBROWSER_IID);

        AwtChromeFactory chromeFactory = AwtChromeFactory.getInstance();
        AwtWebBrowserChrome chrome = chromeFactory.getAwtWebBrowserChrome();

        webBrowser.setContainerWindow(chrome);
        chrome.setWebBrowser(webBrowser);

        chrome.setChromeFlags(flags);

        // The parent must be an AwtWebBrowserChrome; any other chrome type throws
        // ClassCastException.
        AwtWebBrowserChrome parentImpl = (AwtWebBrowserChrome)parentChrome;

        ChildChromeWindowCreator windowCreator = _defaultWindowCreator;
        // A creator set on the parent through WebBrowserSupport.setWindowCreator takes precedence
        // over the default.
        if (parentImpl.getWindowCreator() != null) {
            windowCreator = parentImpl.getWindowCreator();
        }

        windowCreator.createChildWindow(webBrowser, parentImpl, chrome, flags);
        // The chrome is returned only after the child window is built and attached.
        return chrome;
    }
}
