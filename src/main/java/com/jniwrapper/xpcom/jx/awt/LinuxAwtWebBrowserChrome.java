package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.gdk.GdkFunctions;
import com.jniwrapper.gtk.GtkFunctions;
import com.jniwrapper.gtk.GtkWidget;
import com.jniwrapper.gtk.GtkWindowType;
import com.jniwrapper.jawt.x11.X11Utils;
import com.jniwrapper.x11.Window;
import com.jniwrapper.x11.X11Functions;

/**
 * Chrome for every OS but Windows. The browser's native window is a GTK popup window, which is
 * moved into the canvas's X window once the canvas shows.
 */
public class LinuxAwtWebBrowserChrome extends AwtWebBrowserChrome {

    /**
     * The GtkWidget pointer of the popup window; 0 until createNativeWindow runs.
     */
    private Pointer.Void _nativeWindow = new Pointer.Void();

    public long getNativeWindow() {
        return _nativeWindow.getValue();
    }

    public long getSiteWindow() {
        return getNativeWindow();
    }

    /**
     * The window is realized and shown at once, so it has an X window to reparent later.
     */
    protected void createNativeWindow() {
        _nativeWindow = GtkFunctions.gtk_window_new(GtkWindowType.GTK_WINDOW_POPUP);
        GtkFunctions.gtk_widget_realize(_nativeWindow);
        GtkFunctions.gtk_widget_show(_nativeWindow);
    }

    /**
     * Runs on GDK's own display connection, which the GTK event loop flushes.
     */
    protected void reparentNativeWindow() {
        Window gtkWindow = new Window(GdkFunctions.gdk_x11_drawable_get_xid(getGdkWindow()));
        X11Functions.XReparentWindow(GdkFunctions.gdk_display(), gtkWindow, X11Utils.getX11Window(_canvas), new Int(0), new Int(0));
    }

    /**
     * Resizes the X window itself: GTK takes the new size from the configure notification, while
     * a size request alone would never shrink the window.
     */
    protected void resizeNativeWindow(int width, int height) {
        GdkFunctions.gdk_window_move_resize(getGdkWindow(), new Int(0), new Int(0), new Int(width), new Int(height));
    }

    /**
     * The popup window's GdkWindow, read from the GtkWidget structure in native memory.
     */
    private Pointer.Void getGdkWindow() {
        GtkWidget widget = new GtkWidget();
        new Pointer(widget, _nativeWindow);
        return widget.getWindow();
    }
}
