/*
 * Runs message-loop work on the SWT display of the thread that calls createInstance, which
 * captures Display.getCurrent() and throws if that thread has no display. Blocking invocations go
 * to syncExec and deferred ones to asyncExec on that captured display.
 */
package com.jniwrapper.xpcom.impl.swt;

import com.jniwrapper.xpcom.XpcMessageLoop;

import org.eclipse.swt.widgets.Display;

public class SwtMessageLoop extends XpcMessageLoop
{
  private Display _display;

  private SwtMessageLoop(Display display)
  {
    _display = display;
  }

  public static SwtMessageLoop createInstance()
  {
    Display display = Display.getCurrent();
    if (display == null)
    {
      throw new RuntimeException("Display is not created.");
    }
    return new SwtMessageLoop(display);
  }

  protected void doDestroy()
  {
  }

  public void doInvokeAndWait(Runnable runnable)
  {
    _display.syncExec(runnable);
  }

  public void doInvokeLater(Runnable runnable)
  {
    _display.asyncExec(runnable);
  }
}
