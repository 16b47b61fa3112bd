package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.awt.AwtChromeFactory;
import com.jniwrapper.xpcom.jx.awt.AwtWebBrowserChrome;
import com.jniwrapper.xpcom.jx.awt.AwtWindowCreator;
import com.jniwrapper.xpcom.jx.event.EventBrowserSupport;

import javax.swing.JComponent;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIComponentManager;
import org.mozilla.xpcom.nsIServiceManager;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebNavigation;
import org.mozilla.xpcom.nsIWebProgressListener;
import org.mozilla.xpcom.nsIWindowWatcher;

/**
 * 
 * WebBrowserSupport is a helper class that encapsulates all the complexity
 * of XPCOM. With the help of this class, the use of the Mozilla
 * components via Jx is mostly transparent.
 */
public class WebBrowserSupport extends EventBrowserSupport {
    /**
     * Returned by getLocationURL when there is no current URI, and loaded by the one-argument
     * constructor.
     */
    private static final String BLANK_PAGE = "about:blank";

    /**
     * Static, so one component manager serves every instance; it is set once in the static
     * initializer.
     */
    private static nsIComponentManager _componentManager;

    private static nsIWindowWatcher _windowWatcher;

    /* Browser API components */
    private nsIWebBrowser _webBrowser; // main browser object

    private nsIWebNavigation _webNavigation; // interface for navigation

    /* Browser chrome (sites) */
    private AwtWebBrowserChrome _webBrowserChrome;

    static {
        // Runs once per class load, so every browser shares one window watcher. Windows opened by
        // pages are created through the AwtWindowCreator registered here.
        nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
        _componentManager = Mozilla.getInstance().getComponentManager();
        _windowWatcher = (nsIWindowWatcher)serviceManager.getServiceByContractID("@mozilla.org/embedcomp/window-watcher;1", nsIWindowWatcher.NS_IWINDOWWATCHER_IID);
        _windowWatcher.setWindowCreator(new AwtWindowCreator());
    }

    /**
     * Kept so this object holds a Java reference to the listener registered in init.
     */
    private nsIWebProgressListener myWebProgressListener;

    /**
     * Creates the WebBrowserSupport instance with the specified container
     * and navigates it to a blank page.
     * WebBrowserSupport registers the WebBrowserChrome for support browser
     * session into the container.
     *
     * @param contentArea a container where WebBrowserSupport belongs.
     */
    public WebBrowserSupport(JComponent contentArea) {
        // Create web browser instance
        _webBrowser = (nsIWebBrowser)_componentManager.createInstanceByContractID(
                "@mozilla.org/embedding/browser/nsWebBrowser;1", null,
                nsIWebBrowser.NS_IWEBBROWSER_IID);

        // Create instance of web browser chrome and link it with the browser
        init(contentArea);

        // Only this constructor navigates. The other one leaves the supplied browser on whatever
        // it already shows.
        navigate(BLANK_PAGE);
    }

    /**
     * Creates the WebBrowserSupport instance with the specified webBrowser object and container.
     *
     * @param contentArea a container where WebBrowserSupport belongs.
     */
    public WebBrowserSupport(nsIWebBrowser webBrowser, JComponent contentArea) {
        // No navigation here: the given browser keeps its current page.
        _webBrowser = webBrowser;
        init(contentArea);
    }

    /**
     * Order matters. The browser gets its container window before the chrome gets the browser.
     * _webNavigation is set here, so any navigate call must come after init.
     */
    private void init(JComponent contentArea) {
        AwtChromeFactory chromeFactory = AwtChromeFactory.getInstance();
        AwtWebBrowserChrome browserChrome = chromeFactory.getAwtWebBrowserChrome();

        _webBrowser.setContainerWindow(browserChrome);
        browserChrome.setWebBrowser(_webBrowser);

        _webBrowserChrome = browserChrome;
        _webBrowserChrome.setEventsHandler(_eventsHandlerDelegate);
        _webBrowserChrome.setContainerArea(contentArea);

        // Queries the browser for navigation. Needed for navigating the browser.
        _webNavigation = (nsIWebNavigation)_webBrowser.queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID);
        // Create listener that forwards progress events to the events handler
        myWebProgressListener = WebProgressListenerFactory.createListenerCOM(_eventsHandlerDelegate);
        // let's register it with a browser
        _webBrowser.addWebBrowserListener(myWebProgressListener,
                nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID);
    }

    /**
     * Returns a reference to the Mozilla browser object represented by xpcom interface.
     */
    public nsIWebBrowser getBrowser() {
        return _webBrowser;
    }

    /**
     * Navigates to the specified url
     */
    public void navigate(String url) {
        // Zero flags with no referrer, post data or extra headers makes a plain load.
        _webNavigation.loadURI(url, 0L, null, null, null);
    }

    /**
     * Navigates forward 1 step in the navigation stack.
     */
    public void goForward() {
        // Guarded, so calling this at the newest history entry does nothing.
        if (getCanGoForward()) {
            _webNavigation.goForward();
        }
    }

    /**
     * Returns whether it is possible to go forward.
     *
     * @return true - if it is possible to go forward, false - otherwise
     */
    public boolean getCanGoForward() {
        return _webNavigation.getCanGoForward();
    }

    /**
     * Navigates back 1 step in the navigation stack.
     */
    public void goBack() {
        // Guarded, so calling this at the oldest history entry does nothing.
        if (getCanGoBack()) {
            _webNavigation.goBack();
        }
    }

    /**
     * Returns whether it is possible to go back.
     *
     * @return true - if it is possible to go back, false - otherwise
     */
    public boolean getCanGoBack() {
        return _webNavigation.getCanGoBack();
    }

    /**
     * Reloads the current page
     */
    public void reload() {
        _webNavigation.reload(0L);
    }

    /**
     * Stops the current page load.
     */
    public void stop() {
        _webNavigation.stop(3L);
    }

    /**
     * Retrieves the url of the current page. Non-null
     */
    public String getLocationURL() {
        String location = BLANK_PAGE;
        // Before the first load there is no current URI, so the result falls back to BLANK_PAGE
        // and is never null.
        if (_webNavigation.getCurrentURI() != null) {
            location = _webNavigation.getCurrentURI().getAsciiSpec();
        }
        return location;
    }

    /**
     * Returns the current document's title as reported by the browser chrome.
     */
    public String getTitle() {
        return _webBrowserChrome.getTitle();
    }

    /**
     * Sets the "context menu provider" to this WebBrowserSupport instance.
     * So, the instance will use this context menu provider.
     */
    public void setContextMenuProvider(ContextMenuProvider provider) {
        _webBrowserChrome.setContextMenuProvider(provider);
    }

    /**
     * Gets the current context menu provider.
     */
    public ContextMenuProvider getContextMenuProvider() {
        return _webBrowserChrome.getContextMenuProvider();
    }

    /**
     * Sets the window creator callback object for the support.
     */
    public void setWindowCreator(ChildChromeWindowCreator childWindowCreator) {
        _webBrowserChrome.setWindowCreator(childWindowCreator);
    }

}
