/*
 * Mirrors the GObject instance header: class pointer, reference count and qualified-data pointer,
 * in native order. GtkObject embeds it as its first member.
 */
package com.jniwrapper.glib;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;

public class GObject extends Structure{
    private Pointer.Void    g_class    = new Pointer.Void();
    private UInt            ref_count  = new UInt();
    private Pointer.Void    qdata      = new Pointer.Void();

    public GObject() {
        init(new Parameter[] {g_class,ref_count,qdata});
    }
    
}
