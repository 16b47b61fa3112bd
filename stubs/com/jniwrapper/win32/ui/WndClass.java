/*
 * Plain stand-in for Win32's window classes (com.jniwrapper.win32.ui). Windows is a host that
 * cannot run here: registering a class only records its name, which Wnd then requires.
 */
package com.jniwrapper.win32.ui;

import java.util.HashSet;
import java.util.Set;

public class WndClass
{
  private static final Set<String> REGISTERED = new HashSet<String>();

  private final String _name;

  public WndClass(WindowProc windowProc, String name)
  {
    _name = name;
  }

  public void register()
  {
    synchronized (REGISTERED)
    {
      REGISTERED.add(_name);
    }
  }

  static boolean isRegistered(String name)
  {
    synchronized (REGISTERED)
    {
      return REGISTERED.contains(name);
    }
  }
}
