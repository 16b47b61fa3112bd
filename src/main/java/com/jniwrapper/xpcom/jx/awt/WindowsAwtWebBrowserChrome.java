package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.win32.ui.Wnd;
import com.jniwrapper.xpcom.impl.WindowsPlatform;

/**
 * Chrome for Windows. The browser's native window is a window of the class that WindowsPlatform
 * registers, moved into the canvas's window once the canvas shows.
 */
public class WindowsAwtWebBrowserChrome extends AwtWebBrowserChrome {

    /**
     * Null until createNativeWindow runs.
     */
    private Wnd _nativeWindow;

    public long getNativeWindow() {
        return _nativeWindow == null ? 0 : _nativeWindow.getHandle();
    }

    public long getSiteWindow() {
        return getNativeWindow();
    }

    protected void createNativeWindow() {
        _nativeWindow = Wnd.create(WindowsPlatform.WINDOW_CLASS_NAME, null);
    }

    protected void reparentNativeWindow() {
        _nativeWindow.setParent(Wnd.getComponentWindow(_canvas));
    }

    protected void resizeNativeWindow(int width, int height) {
        _nativeWindow.setBounds(0, 0, width, height);
    }
}
