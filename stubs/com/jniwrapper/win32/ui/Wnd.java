/*
 * Plain stand-in for Win32 windows (com.jniwrapper.win32.ui). Windows is a host that cannot run
 * here: a window is a handle with a parent and bounds, and nothing is shown.
 */
package com.jniwrapper.win32.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Wnd
{
  /**
   * Every window made, at the index of its handle less one.
   */
  private static final List<Wnd> WINDOWS = new ArrayList<Wnd>();
  private static final Map<Component, Wnd> COMPONENT_WINDOWS = new WeakHashMap<Component, Wnd>();

  private final long _handle;
  private Wnd _parent;
  private final Rectangle _bounds = new Rectangle();

  /**
   * Like CreateWindow, refuses a class that was not registered.
   */
  public static Wnd create(String className, Wnd parent)
  {
    if (!WndClass.isRegistered(className))
    {
      throw new IllegalArgumentException("Cannot find window class " + className);
    }
    Wnd window = new Wnd();
    window._parent = parent;
    return window;
  }

  private Wnd()
  {
    synchronized (WINDOWS)
    {
      WINDOWS.add(this);
      _handle = WINDOWS.size();
    }
  }

  /**
   * The window of a heavyweight AWT component, the one JAWT names on Windows.
   */
  public static Wnd getComponentWindow(Component component)
  {
    synchronized (COMPONENT_WINDOWS)
    {
      Wnd window = COMPONENT_WINDOWS.get(component);
      if (window == null)
      {
        window = new Wnd();
        COMPONENT_WINDOWS.put(component, window);
      }
      return window;
    }
  }

  public static Wnd getWindow(long handle)
  {
    synchronized (WINDOWS)
    {
      return WINDOWS.get((int) handle - 1);
    }
  }

  public long getHandle()
  {
    return _handle;
  }

  public Wnd getParent()
  {
    return _parent;
  }

  public void setParent(Wnd parent)
  {
    _parent = parent;
  }

  public Rectangle getBounds()
  {
    return new Rectangle(_bounds);
  }

  public void setBounds(int x, int y, int width, int height)
  {
    _bounds.setBounds(x, y, width, height);
  }
}
