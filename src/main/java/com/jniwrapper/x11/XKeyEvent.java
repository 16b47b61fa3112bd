/*
 * Mirrors Xlib's XKeyEvent structure field by field, so that a key event can be built or read in
 * native memory, for instance to pass to XSendEvent. The fields are registered with init in C
 * member order. Each getter returns the live field object, so setting a value on it changes the
 * structure itself.
 */
package com.jniwrapper.x11;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;

public class XKeyEvent extends Structure
{
  /**
   * Event type code, such as KeyPress or KeyRelease in Xlib.
   */
  private Int _type = new Int();
  private LongInt _serial = new LongInt();
  private Bool _sendEvent = new Bool();
  private Pointer.Void _display = new Pointer.Void();
  private Window _window = new Window();
  private Window _root = new Window();
  private Window _subWindow = new Window();
  /**
   * The event time, an X Time: a C unsigned long, as the serial is.
   */
  private LongInt _time = new LongInt();
  private Int _x = new Int();
  private Int _y = new Int();
  private Int _xRoot = new Int();
  private Int _yRoot = new Int();
  /**
   * Per Xlib, this is the mask of modifier keys and buttons held when the event occurred.
   */
  private UInt _state = new UInt();
  private UInt _keycode = new UInt();
  private Bool _sameScreeen = new Bool();

  public XKeyEvent()
  {
    // The order must match the C struct: type, serial, send_event, display, window, root,
    // subwindow, time, x, y, x_root, y_root, state, keycode, same_screen. Reordering shifts every
    // native offset after the change.
    init(new Parameter[] {_type, _serial, _sendEvent, _display, _window, _root, _subWindow, _time, _x, _y, _xRoot, _yRoot, _state, _keycode, _sameScreeen});
  }

  public Int getType()
  {
    return _type;
  }

  public LongInt getSerial()
  {
    return _serial;
  }

  public Bool getSendEvent()
  {
    return _sendEvent;
  }

  public Pointer.Void getDisplay()
  {
    return _display;
  }

  public Window getWindow()
  {
    return _window;
  }

  public Window getRoot()
  {
    return _root;
  }

  public Window getSubWindow()
  {
    return _subWindow;
  }

  public LongInt getTime()
  {
    return _time;
  }

  public Int getX()
  {
    return _x;
  }

  public Int getY()
  {
    return _y;
  }

  public Int getxRoot()
  {
    return _xRoot;
  }

  public Int getyRoot()
  {
    return _yRoot;
  }

  public UInt getState()
  {
    return _state;
  }

  public UInt getKeycode()
  {
    return _keycode;
  }

  public Bool getSameScreeen()
  {
    return _sameScreeen;
  }
}
