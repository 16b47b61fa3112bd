/*
 * Hosts an embedded browser's native window inside an AWT Canvas and keeps the two in step with
 * Swing. Canvas resize events resize the native window and the browser window, while hierarchy
 * changes refresh the active flag and either reparent the native window or create it and realize
 * the browser. setContainerArea places the canvas in a container and runs the same realize check.
 * Modal child windows go through _currentModalDialog: showAsModal records and shows the dialog,
 * and exitModalEventLoop or destroyBrowserWindow hides it. Subclasses supply the platform-specific
 * native window operations.
 */
package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.xpcom.jx.AbstractWebBrowserChrome;
import com.jniwrapper.xpcom.jx.ContextMenuProvider;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMMouseEvent;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIJSContextStack;

/**
 * Base class for browser chrome hosted in an AWT canvas. Customized
 * chrome classes can use this class through browser support objects.
 * Programmatic interface is used to couple chrome classes to the Mozilla embedding API.
 */
public abstract class AwtWebBrowserChrome extends AbstractWebBrowserChrome {

    private static final String APPSHELL_CID = "2d96b3df-c051-11d1-a827-0040959a28c9";

    protected Canvas _canvas = new Canvas();

    private Container _container;

    private Dialog _currentModalDialog;

    private ContextMenuProvider _contextMenuProvider;

    /**
     * Cached value returned by getVisibility; it is only updated through setVisibility, not read
     * back from the browser.
     */
    private boolean _visibility = false;

    public AwtWebBrowserChrome() {
        super();

        _canvas.setFocusable(true);
        _canvas.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Resize events that arrive before a browser window exists are skipped. The native
                // window always fills the canvas, so its position stays at 0,0.
                if (_browserAsWindow != null) {
                    int x = 0;
                    int y = 0;
                    int width = _canvas.getWidth();
                    int height = _canvas.getHeight();

                    resizeNativeWindow(width, height);
                    _browserAsWindow.setPositionAndSize(x, y, width, height, false);
                }
            }
        });

        _canvas.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // The active flag is refreshed on every hierarchy change before checkRealize reads
                // it, so it always reflects whether the canvas is currently showing.
                _active = _canvas.isShowing();
                checkRealize();
            }
        });
    }

    public void setFocus() {
        _canvas.requestFocus();
        // The canvas takes AWT focus first, and then the inherited focus handling runs.
        super.setFocus();
    }

    protected abstract void resizeNativeWindow(int width, int height);

    /**
     * Reparents the native window when active; otherwise creates the native
     * window and realizes the browser if none exists yet.
     */
    private void checkRealize() {
        // A showing canvas only gets its native window reparented. A hidden one triggers a single
        // creation and realize, and only while getNativeWindow still reports 0.
        if (_active) {
            reparentNativeWindow();
        }
        else if (getNativeWindow() == 0) {
            createNativeWindow();
            final int width = _canvas.getWidth();
            final int height = _canvas.getHeight();
            realizeBrowser(width, height);

            // for focus handling to work properly
            setFocus();
        }
    }

    protected abstract void reparentNativeWindow();

    protected abstract void createNativeWindow();

    public boolean isWindowModal() {
        if (_currentModalDialog != null) {
            return true;
        }
        return false;
    }

    public void destroyBrowserWindow() {
        _canvas.setVisible(false);
        // Hiding the recorded modal dialog ends the blocking setVisible call in showAsModal. The
        // status passed here is not used by exitModalEventLoop.
        exitModalEventLoop(0);
    }

    /**
     * The flags are ignored. Only index 0 of each out-array is written, so every array needs at
     * least one element, and the position is the canvas's position within its parent.
     */
    public void getDimensions(long flags, int[] x, int[] y, int[] width, int[] height) {
        x[0] = this._canvas.getX();
        y[0] = this._canvas.getY();
        width[0] = this._canvas.getWidth();
        height[0] = this._canvas.getHeight();
    }

    public void setContextMenuProvider(ContextMenuProvider contextMenuProvider) {
        _contextMenuProvider = contextMenuProvider;
    }

    public ContextMenuProvider getContextMenuProvider() {
        return _contextMenuProvider;
    }

    /**
     * Displays context menu.
     */
    public void onShowContextMenu(long contextFlags, nsIDOMEvent event, nsIDOMNode node)  {
        // Without a provider the context menu request is dropped. The mouse event's client
        // coordinates become offsets for showing the menu over the canvas.
        if (_contextMenuProvider != null) {
            // figure out where to put up the popup menu
            nsIDOMMouseEvent mouseevent = (nsIDOMMouseEvent)event.queryInterface(nsIDOMMouseEvent.NS_IDOMMOUSEEVENT_IID);
            final int clientX = mouseevent.getClientX();
            final int clientY = mouseevent.getClientY();

            _contextMenuProvider.setNode(node);
            _contextMenuProvider.createMenu(contextFlags);

            _contextMenuProvider.show(_canvas, clientX, clientY);
        }
    }

    public void sizeBrowserTo(int width, int height) {
        Window ancestor = SwingUtilities.getWindowAncestor(_canvas);
        // This only acts when the canvas sits in a JDialog, such as a child window built by
        // DefaultAwtChildWindowCreator; otherwise it does nothing. setContainerArea must have run
        // first so that _container is set.
        if (!(ancestor instanceof JDialog)) {
            return;
        }

        JDialog dialog = (JDialog)ancestor;

        _canvas.setSize(width, height);
        _container.setSize(new Dimension(width, height));
        // pack makes the dialog fit the preferred sizes just set, and the dialog is then
        // re-centred over its owner.
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getParent());
    }

    public void setContainerArea(Container container) {
        this._container = container;
        // Any existing layout on the container is replaced by a one-cell grid, so the canvas fills
        // the whole area.
        this._container.setLayout(new GridLayout(1, 1));
        this._container.add(_canvas);
        checkRealize();
    }

    public Canvas getCanvas() {
        return _canvas;
    }

    public void showAsModal() {
        Window ancestor = SwingUtilities.getWindowAncestor(_canvas);

        // With no Dialog ancestor, nothing is recorded or shown, and the call returns at once.
        if (!(ancestor instanceof Dialog)) {
            return;
        }
        _currentModalDialog = (Dialog) ancestor;

        _currentModalDialog.setModal(true);

        nsIJSContextStack stack = (nsIJSContextStack) Mozilla.getInstance().getServiceManager()
                .getServiceByContractID("@mozilla.org/js/xpc/ContextStack;1",
                nsIJSContextStack.NS_IJSCONTEXTSTACK_IID);
        // 0 is pushed on the JS context stack for the whole modal loop. setVisible(true) on the
        // modal dialog blocks until exitModalEventLoop hides it, and the pop then restores the
        // stack.
        stack.push(0);
        _currentModalDialog.setVisible(true);
        stack.pop();
    }

    public void exitModalEventLoop(long status) {
        if (_currentModalDialog != null) {
            _currentModalDialog.setVisible(false);
        }
    }

    public void setDimensions(long flags, int x, int y, int width, int height) {
        // The native window is resized before the browser window is repositioned, which is the
        // same order the canvas resize listener uses.
        resizeNativeWindow(width, height);
        _browserAsWindow.setPositionAndSize(x, y, width, height, true);
    }

    public void focusNextElement() {
    }

    public void focusPrevElement() {
    }

    public boolean getVisibility() {
        return _visibility;
    }

    public void setVisibility(boolean visibility) {
        _visibility = visibility;
        // This needs _browserAsWindow to be set already.
        _browserAsWindow.setVisibility(_visibility);
    }

}
