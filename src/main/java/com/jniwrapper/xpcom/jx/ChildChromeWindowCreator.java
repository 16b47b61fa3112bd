package com.jniwrapper.xpcom.jx;

import org.mozilla.xpcom.nsIWebBrowser;

/**
 * ChildChromeWindowCreator interface is used to create child browser windows.  The containing application implements this interface
 * to wrap new browser instances into chrome objects.
 */
public interface ChildChromeWindowCreator
{

  /**
   *  Called when the embedded component requires the creation of a new browser window.
   *
   * @param webBrowser   The new browser, to be shown in the child window.
   * @param parentChrome The parentChrome for child chrome instance. Is used to obtain parent events handler.
   *                      Can be null, especially for first created window.
   * @param childChrome  Object to wrap into, must be initialized before browse.
   * @param chromeFlags  nsIWebBrowserChrome's CHROME_ flags that the engine asked the window to have.
   */
  void createChildWindow(nsIWebBrowser webBrowser, AbstractWebBrowserChrome parentChrome, AbstractWebBrowserChrome childChrome, long chromeFlags);
}
