/*
 * Creates new browser windows when XPCOM asks for one. Each request builds a fresh web browser
 * component and pairs it with a new SwtWebBrowserChrome. The chrome flags are mapped to an SWT
 * shell style, and a child Shell of the parent's shell is opened and becomes the chrome's canvas.
 * queryInterface delegates to Mozilla.queryInterface.
 */
package com.jniwrapper.xpcom.jx.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIComponentManager;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserChrome;
import org.mozilla.xpcom.nsIWindowCreator;

public class SwtWindowCreator implements nsIWindowCreator
{
    public nsISupports queryInterface(String interfaceName)
    {
        return Mozilla.queryInterface(this, interfaceName);
    }

    /**
     * The parent must be a SwtWebBrowserChrome with a canvas already set. Otherwise the cast or
     * getCanvas fails.
     */
    public nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, long chromeFlags)
    {
        boolean chromeWindowBorders = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_BORDERS) != 0;
        boolean chromeWindowClose = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_CLOSE) != 0;
        boolean chromeWindowResize = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_RESIZE) != 0;
        boolean chromePersonalToolbar = (chromeFlags & nsIWebBrowserChrome.CHROME_PERSONAL_TOOLBAR) != 0;
        boolean chromeScrollbars = (chromeFlags & nsIWebBrowserChrome.CHROME_SCROLLBARS) != 0;
        boolean chromeTitlebar = (chromeFlags & nsIWebBrowserChrome.CHROME_TITLEBAR) != 0;
        boolean chromeExtra = (chromeFlags & nsIWebBrowserChrome.CHROME_EXTRA) != 0;
        boolean chromeWithSize = (chromeFlags & nsIWebBrowserChrome.CHROME_WITH_SIZE) != 0;
        boolean chromeWithPosition = (chromeFlags & nsIWebBrowserChrome.CHROME_WITH_POSITION) != 0;
        boolean chromeWindowMin = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_MIN) != 0;
        boolean chromeWindowPopup = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_POPUP) != 0;
        boolean chromeWindowRaised = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_RAISED) != 0;
        boolean chromeWindowLowered = (chromeFlags & nsIWebBrowserChrome.CHROME_WINDOW_LOWERED) != 0;
        boolean chromeModal = (chromeFlags & nsIWebBrowserChrome.CHROME_MODAL) != 0;

        nsIComponentManager componentManager = Mozilla.getInstance().getComponentManager();
        // A fresh browser instance, returned as nsIWebBrowser.
        nsIWebBrowser webBrowser = (nsIWebBrowser) componentManager.createInstanceByContractID(
                "@mozilla.org/embedding/browser/nsWebBrowser;1", null, nsIWebBrowser.NS_IWEBBROWSER_IID);

        final SwtWebBrowserChrome browserChrome = new SwtWebBrowserChrome();
        // setWebBrowser must come before setCanvas, because checkRealize only realizes the browser
        // when a web browser is attached.
        webBrowser.setContainerWindow(browserChrome);
        browserChrome.setWebBrowser(webBrowser);
        browserChrome.setChromeFlags(chromeFlags);

        SwtWebBrowserChrome parentImpl = (SwtWebBrowserChrome) parent;
        Shell parentShell = parentImpl.getCanvas().getShell();

        // Example: borders plus resize gives BORDER, MIN, MAX and RESIZE, and the modal flag adds
        // APPLICATION_MODAL. With no matching flags the style stays 0.
        int style = 0;
        if (chromeWindowBorders) {
            style |= SWT.BORDER;
        }
        if (chromeWindowClose) {
            style |= SWT.CLOSE;
        }
        if (chromeWindowResize) {
            style |= SWT.MIN | SWT.MAX | SWT.RESIZE;
        }
        if (chromeTitlebar) {
            style |= SWT.TITLE;
        }
        if (chromeModal) {
            style |= SWT.APPLICATION_MODAL;
        }

        final Shell newShell = new Shell(parentShell, style);
        // The size is set before setCanvas because checkRealize reads the client area, which is
        // the 400 by 200 shell minus its trim.
        newShell.setSize(400, 200);
        browserChrome.setCanvas(newShell);
        // Showing the shell fires the SWT.Show listener added in setCanvas, and that listener
        // queues another browser resize.
        newShell.setVisible(true);
        return browserChrome;
    }

}
