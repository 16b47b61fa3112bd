/*
 * Initializes the Windows platform by registering a native window class, named by
 * WINDOW_CLASS_NAME, whose procedure is a default WindowProc.
 */
package com.jniwrapper.xpcom.impl;

import com.jniwrapper.win32.ui.WindowProc;
import com.jniwrapper.win32.ui.WndClass;
import com.jniwrapper.xpcom.Platform;

public abstract class WindowsPlatform extends Platform
{
  public static final String WINDOW_CLASS_NAME = "JxBrowserWindowClass";

  protected void doInitialize()
  {
    WndClass wndClass = new WndClass(new WindowProc(), WINDOW_CLASS_NAME);
    wndClass.register();
  }
}
