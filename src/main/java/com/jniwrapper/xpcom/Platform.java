/*
 * Lazily creates one toolkit- and OS-specific platform object and runs its initialisation.
 * setUseSWT must come before the first initialize call, because the instance is built once from
 * the flag and any later change throws.
 */
package com.jniwrapper.xpcom;

import com.jniwrapper.xpcom.impl.awt.AwtLinuxPlatform;
import com.jniwrapper.xpcom.impl.awt.AwtWindowsPlatform;
import com.jniwrapper.xpcom.impl.swt.SwtLinuxPlatform;
import com.jniwrapper.xpcom.impl.swt.SwtWindowsPlatform;

public abstract class Platform
{
  private static Platform _instance;
  private static boolean _useSWT = false;

  private static Platform getInstance()
  {
    // The instance is created on first use and reused on every later call.
    if (_instance == null)
    {
      createInstance();
    }

    return _instance;
  }

  protected Platform()
  {
  }

  static void setUseSWT(boolean useSWT)
  {
    if (_instance != null)
    {
      throw new IllegalStateException("Cannot change platform settings after initialization");
    }
    _useSWT = useSWT;
  }

  private static void createInstance()
  {
    if (_useSWT)
    {
      // Any OS other than Windows gets the Linux implementation.
      if (PlatformUtils.isWindows())
      {
        _instance = new SwtWindowsPlatform();
      }
      else
      {
        _instance = new SwtLinuxPlatform();
      }
    }
    else
    {
      if (PlatformUtils.isWindows())
      {
        _instance = new AwtWindowsPlatform();
      }
      else
      {
        _instance = new AwtLinuxPlatform();
      }
    }
  }

  protected abstract void doInitialize();

  static void initialize()
  {
    getInstance().doInitialize();
  }
}
