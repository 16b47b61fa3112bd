/*
 * Starts embedded XPCOM once for a chosen toolkit. initialize records the toolkit with Platform,
 * installs the matching message loop, then runs initializeImpl on that loop and waits for it.
 * initializeImpl finds a GRE between 1.7 and 1.8 and starts embedding with a location provider. It
 * then runs platform setup, resets user preferences and sends the profile startup notifications.
 * checkReturnCode turns a non-zero native status into an exception.
 */
package com.jniwrapper.xpcom;

import com.jniwrapper.JNIWrapperException;
import com.jniwrapper.UInt32;
import com.jniwrapper.xpcom.impl.awt.AwtMessageLoop;
import com.jniwrapper.xpcom.impl.swt.SwtMessageLoop;

import java.io.File;
import java.io.FileNotFoundException;

import org.mozilla.xpcom.GREVersionRange;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIObserverService;
import org.mozilla.xpcom.nsIPrefService;

public class XpcFunctions
{
  /**
   * Private, so callers can only pass the AWT and SWT constants, which are compared by identity.
   */
  private static class Toolkit
  {
  }

  public static final Toolkit AWT = new Toolkit();
  public static final Toolkit SWT = new Toolkit();
  /**
   * Set inside the runnable run by the message loop and read by the calling thread.
   */
  private static volatile boolean _initialized = false;

  public static void initialize(Toolkit toolkit)
  {
    // This runs before the _initialized check, so once Platform's instance exists, a repeat call
    // fails here with Platform's message.
    Platform.setUseSWT(toolkit == SWT);
    if (_initialized)
    {
      throw new IllegalStateException("XPCOM is already initialized.");
    }

    if (toolkit == AWT)
    {
      XpcMessageLoop.setInstance(AwtMessageLoop.createInstance());
    }
    else
    {
      XpcMessageLoop.setInstance(SwtMessageLoop.createInstance());
    }

    XpcMessageLoop.invokeAndWait(new Runnable()
    {
      public void run()
      {
        initializeImpl();
      }
    });
  }

  private static void initializeImpl()
  {

    // Set before the work, so a failure below still blocks a retry.
    _initialized = true;

    GREVersionRange[] range = new GREVersionRange[1];
    // Accepts GRE versions from 1.7.*, lower bound exclusive, up to 1.8.*, upper bound inclusive.
    range[0] = new GREVersionRange("1.7.*", false, "1.8.*", true);
    File grePath;
    try
    {
      grePath = Mozilla.getGREPathWithProperties(range, null);
      // When the lookup yields a file, its parent directory is used as the GRE path.
      if (!grePath.isDirectory())
      {
        grePath = grePath.getParentFile();
      }
      LocationProvider locProvider = new LocationProvider(grePath);
      Mozilla.getInstance().initEmbedding(grePath, grePath, locProvider);
    }
    catch (FileNotFoundException e)
    {
      throw new RuntimeException(e);
    }
    // Platform setup runs only once embedding has been started above.
    Platform.initialize();

    nsIPrefService prefService = (nsIPrefService) Mozilla.getInstance().getServiceManager().getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID);

    prefService.resetUserPrefs();

    nsIObserverService observerService = (nsIObserverService) Mozilla.getInstance().getServiceManager().getServiceByContractID("@mozilla.org/observer-service;1", nsIObserverService.NS_IOBSERVERSERVICE_IID);

    // Sends the profile-change topics in order, do-change then after-change, so observers start as
    // they would when a profile loads.
    observerService.notifyObservers(null, "profile-do-change", "startup");
    observerService.notifyObservers(null, "profile-after-change", "startup");
  }

  static void checkReturnCode(UInt32 rc)
  {
    // Any non-zero code becomes an exception whose message is its hex value, for example 1 gives
    // "0x1".
    if (rc.getValue() != 0)
    {
      throw new JNIWrapperException("0x" + Long.toHexString(rc.getValue()));
    }
  }
}
