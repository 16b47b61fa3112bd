/*
 * Hosts an embedded browser inside an SWT Canvas and keeps the two in step. setCanvas registers
 * resize, focus and show listeners on the canvas, and then realizes the browser at the canvas
 * client-area size. After that, resizes and shows of the canvas re-apply the client area to the
 * browser window. Canvas focus changes drive the browser focus object, and tab navigation requests
 * are handed to SWT traversal. The native window handle is taken from the canvas, so it stays 0
 * until setCanvas has run.
 */
package com.jniwrapper.xpcom.jx.swt;

import com.jniwrapper.Pointer;
import com.jniwrapper.xpcom.XpcMessageLoop;
import com.jniwrapper.xpcom.jx.AbstractWebBrowserChrome;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIEmbeddingSiteWindow;

public class SwtWebBrowserChrome extends AbstractWebBrowserChrome
{
    private Canvas _canvas;
    private Pointer.Void _nativeWindow;
    private Dialog _currentModalDialog;
    private Rectangle _dimensions;

    /**
     * Refreshes the native handle from the canvas. The browser is realized and sized only when a
     * browser is attached and not yet realized, so repeated calls do not realize it twice.
     */
    private void checkRealize()
    {
        _nativeWindow = new Pointer.Void(_canvas.handle);
        if (_browserAsWindow == null && _webBrowser != null) {
            Rectangle clientArea = _canvas.getClientArea();
            realizeBrowser(clientArea.width, clientArea.height);
            updateBrowserSize();
        }
    }

    /**
     * Returns 0 until setCanvas has called checkRealize.
     */
    public long getNativeWindow()
    {
        return _nativeWindow == null ? 0 : _nativeWindow.getValue();
    }

    public void destroyBrowserWindow()
    {
        _canvas.setVisible(false);
        exitModalEventLoop(0);
    }

    public void sizeBrowserTo(int width, int height)
    {
        // computeSize turns the requested content size into a canvas size that includes any trim.
        _canvas.setSize(_canvas.computeSize(width, height));
    }

    public void showAsModal()
    {
    }

    public boolean isWindowModal()
    {
        return false;
    }

    public void exitModalEventLoop(long status)
    {
    }

    public void setDimensions(long flags, int x, int y, int width, int height)
    {
        boolean dimFlagsPosition = (flags & nsIEmbeddingSiteWindow.DIM_FLAGS_POSITION) != 0;
        boolean dimFlagsSizeInner = (flags & nsIEmbeddingSiteWindow.DIM_FLAGS_SIZE_INNER) != 0;
        boolean dimFlagsSizeOuter = (flags & nsIEmbeddingSiteWindow.DIM_FLAGS_SIZE_OUTER) != 0;


        _dimensions = new Rectangle(x, y, width, height);
    }

    public void getDimensions(long flags, int[] x, int[] y, int[] width, int[] height)
    {
    }

    public boolean getVisibility()
    {
        return true;
    }

    public void setVisibility(boolean visible)
    {
    }

    public long getSiteWindow()
    {
        return getNativeWindow();
    }

    public Canvas getCanvas()
    {
        return _canvas;
    }

    /**
     * Needs a non-null canvas, and each call adds the listeners again. The listeners check
     * _browserAsWindow, so events that arrive before realization are ignored. checkRealize runs
     * last, after the listeners are in place.
     */
    public void setCanvas(Canvas canvas)
    {
        _canvas = canvas;
        _canvas.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e)
            {
                if (_browserAsWindow != null) {
                    updateBrowserSize();
                }
            }
        });

        _canvas.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e)
            {
                // Canvas focus is mirrored onto the browser, so keyboard input reaches page
                // content only while the canvas holds focus.
                _webBrowserFocus.activate();
            }

            public void focusLost(FocusEvent e)
            {
                _webBrowserFocus.deactivate();
            }
        });
        
        // When the canvas is shown, resize the browser to the client area
        // once the message loop gets to it.
        _canvas.addListener(SWT.Show, new Listener() {
            public void handleEvent(Event event) {
                XpcMessageLoop.invokeLater(new Runnable() {
                    public void run() {
                        if (_browserAsWindow != null) {
                            updateBrowserSize();
                        }
                    }
                });
            }
        });

        checkRealize();
    }

    /**
     * Callers must make sure _browserAsWindow is non-null. The browser always takes the client
     * area, not the outer size of the canvas.
     */
    private void updateBrowserSize()
    {
        Rectangle rect = _canvas.getClientArea();
        _browserAsWindow.setSize(rect.width, rect.height, true);
    }

    public void onShowContextMenu(long contextFlags, nsIDOMEvent rawEvent, nsIDOMNode rawNode)
    {
        // No context menu is shown; the event is only re-initialized.
        rawEvent.initEvent(rawEvent.getType(), rawEvent.getBubbles(), rawEvent.getCancelable());
    }

    public void focusNextElement()
    {
        // Moves focus along the SWT tab order, starting from the canvas.
        _canvas.traverse(SWT.TRAVERSE_TAB_NEXT);
    }

    public void focusPrevElement()
    {
        _canvas.traverse(SWT.TRAVERSE_TAB_PREVIOUS);
    }
}
