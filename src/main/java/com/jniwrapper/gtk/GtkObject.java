/*
 * Native GtkObject layout: the GObject header followed by a 32-bit flags word. GtkWidget embeds it
 * by value at its start, so the widget fields that follow fall at their native offsets.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.glib.GObject;

/******************************************************************************
    struct GtkObject *parent class of all widgets                       *
******************************************************************************/

public class GtkObject extends Structure{ 
	private GObject         parent_instance = new GObject();
	private UInt32          flags = new UInt32();

	public GtkObject() {
        init(new Parameter[] {parent_instance,flags});
	}
}
