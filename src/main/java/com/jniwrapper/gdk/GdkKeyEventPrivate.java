/*
 * Describes a GDK key event in native memory, so a pointer filled by gdk_event_new can be read and
 * written field by field. The order of parameters given to init sets the native layout, so it must
 * match the C struct; declaration order does not matter. Getters return the live field objects, so
 * calling setValue on one writes into the structure itself.
 */
package com.jniwrapper.gdk;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int;
import com.jniwrapper.Int8;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

public class GdkKeyEventPrivate extends Structure {
	private Int _type = new Int();
	private Pointer.Void _window = new Pointer.Void();  
	private Int8 _send_event = new Int8();
	private UInt32 _time = new UInt32();
	private UInt _state = new UInt();
	private UInt _keyval = new UInt();
	private Int _string_length = new Int();
	private AnsiString _string_deprecated = new AnsiString();
	private UInt16 _hardware_keycode = new UInt16();
    private UInt8 _group = new UInt8();
    private PrimitiveArray _padding = new PrimitiveArray(new byte[32]);
    private UInt _flags = new UInt();
    private Pointer.Void _screen = new Pointer.Void();

	public GdkKeyEventPrivate() { 
        // The string is wrapped in a Pointer, so the structure holds the address of separate
        // character data rather than the characters inline.
        init(new Parameter[] { _type, _window, _send_event, _time, _state, _keyval, _string_length, new Pointer(_string_deprecated), _hardware_keycode, _group, _padding, _flags, _screen });
	}

    public Int getType() {
        return _type;
    }
    
    public Pointer.Void getWindow() {
        return _window;
    }
    
    public Int8 getSend_event() {
        return _send_event;
    }

    public UInt32 getTime() {
        return _time;
    }

    public UInt getState() {
        return _state;
    }

    public UInt getKeyval() {
        return _keyval;
    }

    public UInt16 getHardware_keycode() {
        return _hardware_keycode;
    }

    public void setString(String str) {
        // The length is taken from the string after it is stored, and the length field has no
        // other setter, so the two stay in step only if text is set through this method.
        _string_deprecated.setValue(str);
        _string_length.setValue(_string_deprecated.getLength());
    }

    public UInt8 getGroup() {
        return _group;
    }

    public UInt getFlags() {
        return _flags;
    }
    
}
