/*
 * Defines the browser-control contract for navigation, inline content, history, stop and reload,
 * status text, and progress and status listener registration; Browser implements it by delegation.
 */
package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.event.ProgressListener;
import com.jniwrapper.xpcom.jx.event.StatusListener;

public interface WebBrowser
{
  public void navigate(String url);

  public void setContent(String content, String contentType);

  public String getLocationURL();

  public String getTitle();

  public void goForward();

  /**
   * ContextMenuProvider uses getCanGoBack and getCanGoForward to enable its Back and Forward items
   * in the document menu.
   */
  public boolean getCanGoForward();

  public void goBack();

  public boolean getCanGoBack();

  public void goHome();

  public void stop();

  public void refresh();

  public String getStatusText();

  public void addProgressListener(ProgressListener listener);

  public void removeProgressListener(ProgressListener listener);

  public void addStatusListener(StatusListener listener);

  public void removeStatusListener(StatusListener listener);
}
