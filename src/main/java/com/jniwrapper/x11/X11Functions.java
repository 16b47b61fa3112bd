/*
 * Calls the Xlib functions XReparentWindow and XSendEvent from libX11, loaded at a fixed path.
 * Each wrapper passes its arguments in C parameter order and returns the native int result in a
 * new Int.
 */
package com.jniwrapper.x11;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;

public class X11Functions
{
  private static final Library X11_LIBRARY = new Library("/usr/lib/libX11.so");
  private static final Function X_REPARENT_WINDOW_FUNCTION = X11_LIBRARY.getFunction("XReparentWindow");
  private static final Function X_SEND_EVENT = X11_LIBRARY.getFunction("XSendEvent");

  /**
   * Per Xlib, this makes w a child of parent, placed at x, y relative to the parent.
   */
  public static Int XReparentWindow(Pointer.Void display, Window w, Window parent, Int x, Int y)
  {
    Int result = new Int();
    X_REPARENT_WINDOW_FUNCTION.invoke(result, new Parameter[] {display, w, parent, x, y});
    return result;
  }

  /**
   * event must point to native memory holding an X event, such as an XKeyEvent.
   */
  public static Int XSendEvent(Pointer.Void display, Window window, Bool propagate, UInt event_mask, Pointer.Void event)
  {
    Int returnValue = new Int();
    X_SEND_EVENT.invoke(returnValue, new Parameter[] {display, window, propagate, event_mask, event});
    return returnValue;
  }
}
