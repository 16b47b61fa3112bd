/*
 * Adapts the engine's nsIWebProgressListener callbacks to a ProgressListener. Each callback packs
 * its arguments, headed by the callback's own name, into the matching Progress event type and
 * hands it on synchronously on the calling thread. setImplementation must be called before any
 * callback arrives, because every callback calls the implementation without a null check.
 */
package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.event.ProgressListener;
import com.jniwrapper.xpcom.jx.event.ProgressLocationEvent;
import com.jniwrapper.xpcom.jx.event.ProgressProgressEvent;
import com.jniwrapper.xpcom.jx.event.ProgressSecurityEvent;
import com.jniwrapper.xpcom.jx.event.ProgressStateEvent;
import com.jniwrapper.xpcom.jx.event.ProgressStatusEvent;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIURI;
import org.mozilla.xpcom.nsIWebProgress;
import org.mozilla.xpcom.nsIWebProgressListener;

public class ListenerWrapper implements nsIWebProgressListener
{
  private ProgressListener _implementation;

  /**
   * Replaces any earlier implementation; later callbacks go only to the new one.
   */
  public void setImplementation(ProgressListener implementation)
  {
    this._implementation = implementation;
  }

  /**
   * Lookup is delegated to Mozilla.queryInterface on this object, so the engine can obtain the
   * listener interface from the wrapper.
   */
  public nsISupports queryInterface(String iid)
  {
    return Mozilla.queryInterface(this, iid);
  }

  /**
   * State flags and status are passed through unchanged as longs, leaving their interpretation to
   * the listener.
   */
  public void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status)
  {
    ProgressStateEvent event = new ProgressStateEvent("onStateChange", webProgress, request, stateFlags, status);
    _implementation.onStateChange(event);
  }

  /**
   * All four counters are forwarded in the same order, so values 50, 200, 150, 600 arrive as self
   * 50 of 200 and total 150 of 600.
   */
  public void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress, int maxSelfProgress, int curTotalProgress, int maxTotalProgress)
  {
    ProgressProgressEvent event = new ProgressProgressEvent("onProgressChange", webProgress, request, curSelfProgress, maxSelfProgress, curTotalProgress, maxTotalProgress);
    _implementation.onProgressChange(event);

  }

  public void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location)
  {
    ProgressLocationEvent event = new ProgressLocationEvent("onLocationChange", webProgress, request, location);
    _implementation.onLocationChange(event);
  }

  /**
   * The status message is passed as given; null or empty text reaches the listener unchanged.
   */
  public void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status, String message)
  {
    ProgressStatusEvent event = new ProgressStatusEvent("onStatusChange", webProgress, request, status, message);
    _implementation.onStatusChange(event);

  }

  /**
   * The security state is forwarded without any mapping.
   */
  public void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state)
  {
    ProgressSecurityEvent event = new ProgressSecurityEvent("onSecurityChange", webProgress, request, state);
    _implementation.onSecurityChange(event);
  }
}
