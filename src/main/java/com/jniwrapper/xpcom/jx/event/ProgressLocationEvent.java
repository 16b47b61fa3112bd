/*
 * Carries the URI the browser moved to, next to the name, web progress and request kept by
 * ProgressEvent. EventsHandlerDelegate hands it to each listener's onLocationChange.
 */
package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIURI;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * The browser's location changed.
 */
public class ProgressLocationEvent extends ProgressEvent
{
  private nsIURI _location;

  public ProgressLocationEvent(String name, nsIWebProgress webProgress, nsIRequest request, nsIURI location)
  {
    super(name, webProgress, request);
    _location = location;
  }

  /**
   * The new location.
   */
  public nsIURI getLocation()
  {
    return _location;
  }
}
