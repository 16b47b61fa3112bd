package com.jniwrapper.xpcom.impl.awt;

import com.jniwrapper.Bool;
import com.jniwrapper.gdk.GdkFunctions;
import com.jniwrapper.gtk.GtkFunctions;
import com.jniwrapper.xpcom.PlatformUtils;
import com.jniwrapper.xpcom.XpcMessageLoop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Message loop that runs work on the AWT event-dispatch thread. Outside Windows it also handles
 * GTK's pending events on that thread, so the browser's native windows work alongside AWT.
 */
public class AwtMessageLoop extends XpcMessageLoop
{
  /**
   * Milliseconds between two rounds of GTK events.
   */
  private static final int GTK_EVENTS_DELAY = 10;

  /**
   * Null on Windows, where there is no GTK.
   */
  private Timer _gtkEventsTimer;

  private AwtMessageLoop()
  {
    if (!PlatformUtils.isWindows())
    {
      _gtkEventsTimer = new Timer(GTK_EVENTS_DELAY, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          processGtkEvents();
        }
      });
      _gtkEventsTimer.start();
    }
  }

  public static AwtMessageLoop createInstance()
  {
    return new AwtMessageLoop();
  }

  /**
   * Handles every pending GTK event without blocking. Does nothing until GTK is initialized, that
   * is while GDK has no display.
   */
  private static void processGtkEvents()
  {
    if (GdkFunctions.gdk_display().getValue() == 0)
    {
      return;
    }
    while (GtkFunctions.gtk_events_pending().getValue())
    {
      GtkFunctions.gtk_main_iteration_do(new Bool());
    }
  }

  /**
   * Stops handling GTK events.
   */
  protected void doDestroy()
  {
    if (_gtkEventsTimer != null)
    {
      _gtkEventsTimer.stop();
    }
  }

  /**
   * Runs at once when called on the event-dispatch thread; otherwise blocks until the runnable has
   * run there. What the runnable throws is thrown here.
   */
  protected void doInvokeAndWait(Runnable runnable)
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      runnable.run();
      return;
    }
    try
    {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
    catch (InvocationTargetException e)
    {
      // A Runnable throws only unchecked exceptions.
      Throwable cause = e.getCause();
      if (cause instanceof Error)
      {
        throw (Error) cause;
      }
      throw (RuntimeException) cause;
    }
  }

  protected void doInvokeLater(Runnable runnable)
  {
    SwingUtilities.invokeLater(runnable);
  }
}
