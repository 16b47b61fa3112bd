/*
 * Drives the GTK, GDK and X11 bindings against a live X display. A popup window is sized, moved
 * and made insensitive, a GDK filter receives a key press sent with XSendEvent, and a key event
 * put on GDK's queue keeps its keyval and string. Results are read back through raw JNA calls at
 * fixed structure offsets, so the bindings are checked against the native layouts.
 */
package com.jniwrapper.gtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.gdk.GdkFunctions;
import com.jniwrapper.gdk.GdkKeyEventPrivate;
import com.jniwrapper.x11.Window;
import com.jniwrapper.x11.X11Functions;
import com.jniwrapper.x11.XKeyEvent;
import com.sun.jna.Memory;
import com.sun.jna.NativeLibrary;

import org.junit.BeforeClass;
import org.junit.Test;

public class GtkFunctionsTest
{
  /**
   * Loaded straight from GTK's library file to call functions the bindings do not wrap, such as
   * gtk_widget_get_window and gdk_event_get.
   */
  private static final NativeLibrary GTK = NativeLibrary.getInstance("/usr/lib/libgtk-x11-2.0.so");
  private static final NativeLibrary X11 = NativeLibrary.getInstance("X11");
  private static final int GDK_KEY_PRESS = 8;
  private static final int KEY_PRESS = 2;
  private static final int SHIFT_MASK = 1;

  @BeforeClass
  public static void initGtk()
  {
    GtkFunctions.gtk_init();
  }

  @Test
  public void popupWindowIsRealizedSizedAndMovedForReal()
  {
    Pointer.Void widget = newShownWindow();
    GtkFunctions.gtk_widget_set_usize(widget, new Int(320), new Int(240));
    GtkWidget gtkWidget = read(widget);
    // The structure layout must match GTK's own: gtk_widget_get_window reads the same field.
    assertEquals(GTK.getFunction("gtk_widget_get_window").invokeLong(new Object[] {pointer(widget)}), gtkWidget.getWindow().getValue());
    pump();
    assertEquals("320x240", geometry(gtkWidget));

    GdkFunctions.gdk_window_move_resize(gtkWidget.getWindow(), new Int(10), new Int(20), new Int(30), new Int(40));
    assertEquals("30x40+10+20", geometry(gtkWidget));

    GtkFunctions.gtk_widget_set_sensitive(widget, new Bool());
    assertEquals(0, GTK.getFunction("gtk_widget_is_sensitive").invokeInt(new Object[] {pointer(widget)}));
    // With the popup made insensitive and holding no focus widget, activating focus gives false
    // and the focus pointer is 0.
    assertFalse(GtkFunctions.gtk_window_activate_focus(widget));
    assertEquals(0, GtkFunctions.gtk_window_get_focus(widget).getValue());
  }

  @Test
  public void filterIsCalledBackWithTheKeyEventThatXSendEventSent()
  {
    GtkWidget gtkWidget = read(newShownWindow());
    final Window window = new Window(GdkFunctions.gdk_x11_drawable_get_xid(gtkWidget.getWindow()));
    final long[] received = new long[3];
    GdkFilterFunc filter = new GdkFilterFunc()
    {
      protected int filterEvent(Pointer.Void gdkXEvent, Pointer.Void gdkEvent, Pointer.Void data)
      {
        // The event as Xlib delivered it, read at Xlib's own offsets for 64-bit Linux.
        com.sun.jna.Pointer xEvent = pointer(gdkXEvent);
        // Other events that reach the filter are ignored; for the key press, the window, state and
        // keycode are kept, and the asserts compare them with what was sent.
        if (xEvent.getInt(0) == KEY_PRESS)
        {
          received[0] = xEvent.getLong(32);
          received[1] = xEvent.getInt(80);
          received[2] = xEvent.getInt(84);
        }
        // Returning 0 (GDK_FILTER_CONTINUE) lets GDK go on handling the event as usual.
        return 0;
      }
    };
    GdkFunctions.gdk_window_add_filter(gtkWidget.getWindow(), filter, new Pointer.Void());

    XKeyEvent event = new XKeyEvent();
    event.getType().setValue(KEY_PRESS);
    event.getWindow().setValue(window.getValue());
    event.getState().setValue(SHIFT_MASK);
    event.getKeycode().setValue(38);
    Memory memory = new Memory(event.getByteLength());
    event.write(memory, 0);
    // The event goes to the popup's X window over GDK's own display connection, so GDK reads it
    // back and runs the filter.
    X11Functions.XSendEvent(GdkFunctions.gdk_display(), window, new Bool(), new UInt(), new Pointer.Void(com.sun.jna.Pointer.nativeValue(memory)));
    // Pumps until the filter has seen the key press or 5000 ms pass; received[0] stays 0 until
    // then.
    for (long end = System.currentTimeMillis() + 5000; received[0] == 0 && System.currentTimeMillis() < end; )
    {
      pump();
    }
    assertEquals(window.getValue(), received[0]);
    assertEquals(SHIFT_MASK, received[1]);
    assertEquals(38, received[2]);
  }

  @Test
  public void keyEventPutOnTheQueueCarriesItsString()
  {
    Pointer.Void widget = newShownWindow();
    Pointer pointer = GdkFunctions.gdk_event_new(GDK_KEY_PRESS);
    GdkKeyEventPrivate event = (GdkKeyEventPrivate) pointer.getReferent();
    event.getWindow().setValue(read(widget).getWindow().getValue());
    event.getKeyval().setValue('q');
    event.setString("q");
    assertFalse(GtkFunctions.gtk_widget_event(widget, pointer));
    pump();
    GdkFunctions.gdk_event_put(pointer);

    com.sun.jna.Pointer queued;
    // Takes events off GDK's queue, skipping any that are not key presses, until the one put there
    // comes out.
    do
    {
      queued = GTK.getFunction("gdk_event_get").invokePointer(new Object[0]);
    }
    while (queued.getInt(0) != GDK_KEY_PRESS);
    // The queued event is read at fixed offsets: the keyval set earlier at 28, and at 40 the
    // pointer to the string set with setString.
    assertEquals('q', queued.getInt(28));
    assertEquals(1, queued.getInt(32));
    assertEquals("q", queued.getPointer(40).getString(0));
  }

  private static Pointer.Void newShownWindow()
  {
    Pointer.Void widget = GtkFunctions.gtk_window_new(GtkWindowType.GTK_WINDOW_POPUP);
    GtkFunctions.gtk_widget_realize(widget);
    GtkFunctions.gtk_widget_show(widget);
    return widget;
  }

  private static GtkWidget read(Pointer.Void widget)
  {
    GtkWidget gtkWidget = new GtkWidget();
    new Pointer(gtkWidget, widget);
    return gtkWidget;
  }

  /**
   * Width, height and, when not at the origin, position of the widget's X window, after a
   * round trip to the server.
   */
  private static String geometry(GtkWidget gtkWidget)
  {
    com.sun.jna.Pointer display = pointer(GdkFunctions.gdk_display());
    // XSync with discard 0 waits until the server has handled every request sent so far, so the
    // geometry is current.
    X11.getFunction("XSync").invokeInt(new Object[] {display, 0});
    long window = GdkFunctions.gdk_x11_drawable_get_xid(gtkWidget.getWindow()).getValue();
    Memory g = new Memory(40);
    // XGetGeometry fills root at 0, x at 8, y at 12, width at 16, height at 20, border at 24 and
    // depth at 28.
    X11.getFunction("XGetGeometry").invokeInt(new Object[] {display, window, g, g.share(8), g.share(12), g.share(16), g.share(20), g.share(24), g.share(28)});
    String size = g.getInt(16) + "x" + g.getInt(20);
    // For example, 320x240 at the origin gives "320x240", and 30x40 at (10, 20) gives
    // "30x40+10+20".
    return g.getInt(8) == 0 && g.getInt(12) == 0 ? size : size + "+" + g.getInt(8) + "+" + g.getInt(12);
  }

  private static void pump()
  {
    // Fifty rounds 10 ms apart give GTK at least half a second to handle events that arrive late.
    for (int i = 0; i < 50; i++)
    {
      while (GtkFunctions.gtk_events_pending().getValue())
      {
        GtkFunctions.gtk_main_iteration_do(new Bool());
      }
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
        throw new RuntimeException(e);
      }
    }
  }

  private static com.sun.jna.Pointer pointer(Pointer.Void address)
  {
    return new com.sun.jna.Pointer(address.getValue());
  }
}
