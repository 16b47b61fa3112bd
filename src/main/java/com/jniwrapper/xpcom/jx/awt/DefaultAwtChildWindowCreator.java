/*
 * Opens a browser created for a new window inside a JDialog owned by the parent browser's window.
 * It installs the child chrome in the dialog's content pane and registers a progress listener that
 * sizes the window to its content once loading ends. The dialog is shown right away unless the
 * flags request a modal window.
 */
package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.xpcom.jx.AbstractWebBrowserChrome;
import com.jniwrapper.xpcom.jx.ChildChromeWindowCreator;
import com.jniwrapper.xpcom.jx.WebProgressListenerFactory;
import com.jniwrapper.xpcom.jx.event.ProgressAdapter;
import com.jniwrapper.xpcom.jx.event.ProgressStateEvent;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserChrome;
import org.mozilla.xpcom.nsIWebProgressListener;

public class DefaultAwtChildWindowCreator implements ChildChromeWindowCreator {
    public void createChildWindow(final nsIWebBrowser webBrowser, AbstractWebBrowserChrome parentChrome,
                                  AbstractWebBrowserChrome childChrome, long flags) {
        AwtWebBrowserChrome parentImpl = (AwtWebBrowserChrome)parentChrome;
        Window windowAncestor = SwingUtilities.getWindowAncestor(parentImpl.getCanvas());
        JDialog dialog;
        // The owner is taken from the parent canvas's window, either a Frame or a Dialog. Any
        // other ancestor, including none, gives an unowned dialog.
        if (windowAncestor instanceof Frame) {
            dialog = new JDialog((Frame)windowAncestor);
        }
        else if (windowAncestor instanceof Dialog) {
            dialog = new JDialog((Dialog)windowAncestor);
        }
        else {
            dialog = new JDialog();
        }

        configureChildWindow(webBrowser, childChrome, dialog);

        // Shown here only when CHROME_MODAL is absent; otherwise the dialog stays hidden at this
        // point, and showAsModal shows it.
        if ((flags & nsIWebBrowserChrome.CHROME_MODAL) == 0) {
            dialog.setVisible(true);
        }
    }

    protected void configureChildWindow(final nsIWebBrowser webBrowser, AbstractWebBrowserChrome childChrome,
                                        RootPaneContainer window) {
        JPanel contentPanel = new JPanel();
        window.setContentPane(contentPanel);

        AwtWebBrowserChrome chromeImpl = (AwtWebBrowserChrome)childChrome;
        chromeImpl.setContainerArea(window.getContentPane());

        nsIWebProgressListener listenerCOM = WebProgressListenerFactory.createListenerCOM(new ProgressAdapter() {
            public void onStateChange(ProgressStateEvent event) {
                // Sizing happens only when the flags equal exactly network | window | stop and no
                // document is still loading, so any event carrying extra bits is ignored.
                if (!event.getWebProgress().getIsLoadingDocument() && (event.getStateFlags() == (nsIWebProgressListener.STATE_IS_NETWORK | nsIWebProgressListener.STATE_IS_WINDOW | nsIWebProgressListener.STATE_STOP))) {
                    webBrowser.getContentDOMWindow().sizeToContent();
                }

            }
        });
        webBrowser.addWebBrowserListener(listenerCOM, nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID);
        // The listener is kept as a client property of the content panel, so the panel holds a
        // Java reference to it.
        contentPanel.putClientProperty("JxB.listener", listenerCOM);

    }

}
