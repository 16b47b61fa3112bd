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
   * @param nsIWebBrowser The parent browser.
   * @param parentChrome The parentChrome for child chrome instance. Is used to obtain parent events handler.
   *                      Can be null, especially for first created window.
   * @param childChrome  Object to wrap into, must be initialized before browse.
   * @param menuFlags    flags required to create proper view, that requested by componentBrowser engine.
   */
  void createChildWindow(nsIWebBrowser nsIWebBrowser, AbstractWebBrowserChrome parentChrome, AbstractWebBrowserChrome childChrome, long menuFlags);
}
