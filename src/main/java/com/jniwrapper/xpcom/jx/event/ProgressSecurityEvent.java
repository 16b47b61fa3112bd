package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * The security state of the page changed.
 */
public class ProgressSecurityEvent extends ProgressEvent
{
  private long _state;

  public ProgressSecurityEvent(String name, nsIWebProgress webProgress, nsIRequest request, long state)
  {
    super(name, webProgress, request);
    _state = state;
  }

  /**
   * The engine's security STATE_ flags, for example STATE_IS_INSECURE.
   */
  public long getState()
  {
    return _state;
  }
}
