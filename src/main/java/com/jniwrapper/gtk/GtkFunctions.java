/*
 * Binds GTK 2 functions from one shared library for creating, showing, realizing and sizing
 * windows, and for focus, sensitivity, event delivery and stepping the main loop. Each Function
 * field is resolved once at class load from GTK_2_LIBRARY, which must stay declared before them
 * because static initializers run in textual order. Under GTK's own rules, gtk_init has to run
 * before any other wrapper touches GTK state. Native results land in a fresh Bool or Pointer.Void;
 * some wrappers return that object and others unwrap it to a Java boolean.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public class GtkFunctions {

    private static final Library GTK_2_LIBRARY = 
    new Library("/usr/lib/libgtk-x11-2.0.so");

	
    private static final Function GTK_WIDGET_SHOW =
    GTK_2_LIBRARY.getFunction("gtk_widget_show");

    private static final Function GTK_WINDOW_NEW =
    GTK_2_LIBRARY.getFunction("gtk_window_new");

    private static final Function GTK_WIDGET_REALIZE =
    GTK_2_LIBRARY.getFunction("gtk_widget_realize");

    private static final Function GTK_WIDGET_SET_USIZE =
    GTK_2_LIBRARY.getFunction("gtk_widget_set_usize");

    private static final Function GTK_INIT =
    GTK_2_LIBRARY.getFunction("gtk_init");

    private static final Function GTK_MAIN_ITERATION_DO =
    GTK_2_LIBRARY.getFunction("gtk_main_iteration_do");

    private static final Function GTK_EVENTS_PENDING =
    GTK_2_LIBRARY.getFunction("gtk_events_pending");

    private static final Function GTK_WIDGET_EVENT =
    GTK_2_LIBRARY.getFunction("gtk_widget_event");

    private static final Function GTK_WIDGET_GRAB_FOCUS =
    GTK_2_LIBRARY.getFunction("gtk_widget_grab_focus");

    private static final Function GTK_WIDGET_SET_SENSITIVE =
    GTK_2_LIBRARY.getFunction("gtk_widget_set_sensitive");

    private static final Function GTK_WINDOW_ACTIVATE_FOCUS =
    GTK_2_LIBRARY.getFunction("gtk_window_activate_focus");

    private static final Function GTK_WINDOW_GET_FOCUS =
    GTK_2_LIBRARY.getFunction("gtk_window_get_focus");

    public static Bool gtk_events_pending() {
        Bool result = new Bool();
        // Returns GTK's answer as a Bool, which callers can pair with gtk_main_iteration_do to
        // process only the events already queued.
        GTK_EVENTS_PENDING.invoke(result);
        return  result;
    }

    public static void gtk_init() {
        // Passes a pointer to an argc of zero and an unset argv pointer, so GTK sees no
        // command-line arguments.
        GTK_INIT.invoke(null, new Pointer(new Int(0)), new Pointer.Void());
    }

    public static Bool gtk_main_iteration_do(Bool blocking) {
        Bool result = new Bool();
        // blocking decides whether the native call waits for an event when none is pending; the
        // returned Bool comes straight from GTK.
        GTK_MAIN_ITERATION_DO.invoke(result, blocking);
        return  result;
    }

    public static void gtk_widget_realize(Pointer.Void widget) {
        GTK_WIDGET_REALIZE.invoke(null, widget);
    }

    public static void gtk_widget_set_usize (Pointer.Void widget,
						     Int width,
                             Int height) {

        // Width and height are handed over as new Int objects built from the arguments, not as the
        // caller's own instances.
        GTK_WIDGET_SET_USIZE.invoke(null, new Parameter[] {
            widget, new Int(width), new Int(height) });
    }

    public static void gtk_widget_show (Pointer.Void widget) {
        GTK_WIDGET_SHOW.invoke(null, widget);
    }

    public static Pointer.Void gtk_window_new (GtkWindowType type) {
        Pointer.Void result = new Pointer.Void();
        // type is one of the GtkWindowType constants, passed as its native int value; the result
        // holds the address of the new window widget.
        GTK_WINDOW_NEW.invoke(result, type);
        return result;
    }

    public static void gtk_widget_set_sensitive(Pointer.Void widget, 
						     Bool sensitive) {

		 GTK_WIDGET_SET_SENSITIVE.invoke(null, widget, sensitive);
	}

	public static boolean gtk_window_activate_focus(Pointer.Void window) {

		Bool rc = new Bool();
        GTK_WINDOW_ACTIVATE_FOCUS.invoke(rc, window);
        // Unwraps GTK's gboolean into a Java boolean, unlike gtk_events_pending, which returns the
        // Bool itself.
        return rc.getValue();
	}

	public static Pointer.Void gtk_window_get_focus(Pointer.Void window) {

		Pointer.Void rc = new Pointer.Void();
        // The result holds the focused widget's address, which GTK reports as NULL when the window
        // has no focus widget.
        GTK_WINDOW_GET_FOCUS.invoke(rc, window);
        return rc;
	}
	
	
	public static void gtk_widget_grab_focus(Pointer.Void widget) {

		GTK_WIDGET_GRAB_FOCUS.invoke(null, widget);
	}

	public static boolean gtk_widget_event(Pointer.Void widget, 
															 Pointer event) {
		Bool rc = new Bool();
		// event is a pointer such as one from GdkFunctions.gdk_event_new; the boolean is GTK's
		// report of whether the widget handled the event.
		GTK_WIDGET_EVENT.invoke(rc, widget, event);
		return rc.getValue();
	}
}
