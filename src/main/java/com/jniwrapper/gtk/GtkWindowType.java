/*
 * Native window-type values for gtk_window_new: toplevel is 0 and popup is 1. The private
 * constructor makes these two constants the only instances.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Int;

public class GtkWindowType extends Int {

	public static final GtkWindowType GTK_WINDOW_TOPLEVEL  = new GtkWindowType(0);
	public static final GtkWindowType GTK_WINDOW_POPUP     = new GtkWindowType(1);

	private GtkWindowType(long val){
		super(val);
	}
}
