/*
 * Binds a fixed set of GDK 2 X11 functions and the exported gdk_display variable from one shared
 * library, so Java code can move windows, read X window IDs, install event filters, and create and
 * queue events. Each native symbol is resolved into a static Function once, when the class loads.
 * Every wrapper then calls invoke with a JNIWrapper object that receives the return value, or with
 * null where nothing is returned. gdk_event_new and gdk_event_put work as a pair: the first
 * returns a pointer that the second hands to GDK's event queue.
 */
package com.jniwrapper.gdk;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.gtk.GdkFilterFunc;
import com.jniwrapper.x11.XID;

public class GdkFunctions  {
    private static final Library GDK_2_LIBRARY = new Library("/usr/lib/libgdk-x11-2.0.so");
    private static final Function GDK_X11_DRAWABLE_GET_XID;
    private static final Function GDK_WINDOW_MOVE_RESIZE;
    private static final Function GDK_WINDOW_ADD_FILTER;
    private static final Function GDK_EVENT_NEW;
    private static final Function GDK_EVENT_FREE;
    private static final Function GDK_EVENT_PUT;
    private static final Function GDK_SET_SHOW_EVENTS;

    static {
        // Symbols are resolved here, after GDK_2_LIBRARY has been set above; static initializers
        // run in textual order, so the library field must stay declared first.
        GDK_X11_DRAWABLE_GET_XID = GDK_2_LIBRARY.getFunction("gdk_x11_drawable_get_xid");
        GDK_WINDOW_MOVE_RESIZE = GDK_2_LIBRARY.getFunction("gdk_window_move_resize");
        GDK_WINDOW_ADD_FILTER = GDK_2_LIBRARY.getFunction("gdk_window_add_filter");
        GDK_EVENT_NEW = GDK_2_LIBRARY.getFunction("gdk_event_new");
        GDK_EVENT_FREE = GDK_2_LIBRARY.getFunction("gdk_event_free");
        GDK_EVENT_PUT = GDK_2_LIBRARY.getFunction("gdk_event_put");
        GDK_SET_SHOW_EVENTS = GDK_2_LIBRARY.getFunction("gdk_set_show_events");
    }

	public static Pointer.Void gdk_display() {
		Pointer.Void gdkDisplay = new Pointer.Void();
		// gdk_display is a variable in the library, not a function, so its value is read into the
		// new pointer instead of being invoked.
		GDK_2_LIBRARY.getVariable("gdk_display",gdkDisplay);
		return gdkDisplay;
	}

	public static void gdk_window_move_resize(Pointer.Void window,Int x,Int y,Int width,Int height) {
		GDK_WINDOW_MOVE_RESIZE.invoke(null,new Parameter[] {window,x,y,width,height});
	}
	
	public static XID gdk_x11_drawable_get_xid(Pointer.Void drawable) {
		XID xid = new XID();
		GDK_X11_DRAWABLE_GET_XID.invoke(xid,drawable);
		return xid;
	}
	
	public static void gdk_window_add_filter(Pointer.Void window,GdkFilterFunc filter,Pointer.Void data) {
		GDK_WINDOW_ADD_FILTER.invoke(null,window,filter,data);
	}
	
	public static Pointer gdk_event_new(int type) {
		// The result pointer is backed by a GdkKeyEventPrivate, so whatever address the native
		// call returns is viewed through the key-event layout; the type is passed as a native int.
		GdkKeyEventPrivate event = new GdkKeyEventPrivate();
		Pointer result = new Pointer(event);
		GDK_EVENT_NEW.invoke(result,new Int(type));
		return result;
	}
	
	public static void gdk_event_put(Pointer event) {
		// Event display is switched on through gdk_set_show_events on every call, before the event
		// is queued.
		GDK_SET_SHOW_EVENTS.invoke(null,Bool.TRUE);
		GDK_EVENT_PUT.invoke(null,event); 
	}
}
