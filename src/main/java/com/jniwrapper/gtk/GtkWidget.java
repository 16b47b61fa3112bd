/*
 * Mirrors the leading part of the native GtkWidget struct, so a widget pointer can be read as a
 * structure and its window field reached. Nested structures are embedded by value in init order,
 * so their sizes count toward the offset of window; reordering or dropping any earlier member
 * shifts that offset.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt8;

public class GtkWidget extends Structure{

	private GtkObject       object = new GtkObject();
	private UInt16          private_flags = new UInt16();
	private UInt8           state = new UInt8();
	private UInt8           saved_state = new UInt8();
	private Pointer.Void    name = new Pointer.Void();
	private Pointer.Void    style = new Pointer.Void();
	private GtkRequisition  requisition = new GtkRequisition();
	private GtkAllocation   allocation = new GtkAllocation();
	private Pointer.Void    window = new Pointer.Void();  
	private Pointer.Void    parent = new Pointer.Void();

	public GtkWidget() {

        init(new Parameter[] {object, private_flags, state, saved_state, name, style, requisition, allocation, window, parent});
	}

    /**
     * Returns the widget's GdkWindow pointer field, which GTK fills only once the widget is
     * realized, for example through GtkFunctions.gtk_widget_realize.
     */
    public Pointer.Void getWindow() { return window; }
}
