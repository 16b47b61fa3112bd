/*
 * Lets a Java subclass act as a GDK event filter: native code calls callback, which passes the
 * three argument pointers to filterEvent and stores the returned int as the filter result.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Callback;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

/*
 	GTK+ 2.0

    GdkFilterReturn
    gtk_filter_func(GdkXEvent* gdkXEvent, GdkEvent* gdkEvent, gpointer data)
*/

public abstract class GdkFilterFunc extends Callback {

	private Pointer.Void _gdkEvent;
	private Pointer.Void _gdkXEvent;
	private Pointer.Void _data;
	private Int _result;

    public GdkFilterFunc() {

		_gdkEvent = new Pointer.Void();
		_gdkXEvent = new Pointer.Void();
		_data = new Pointer.Void();
		_result = new Int();

        // Registered as XEvent, GdkEvent, data to match the native signature in the comment above,
        // whatever order the fields are created in.
        init(new Parameter[]{ _gdkXEvent, _gdkEvent, _data }, _result);
    }

    public final void callback() {
        _result.setValue(filterEvent(_gdkXEvent, _gdkEvent, _data));
    }

	protected abstract int filterEvent(Pointer.Void gdkXEvent, Pointer.Void gdkEvent, Pointer.Void data); 
}
