package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * A load or request started or stopped.
 */
public class ProgressStateEvent extends ProgressEvent
{
  private long _stateFlags;
  private long _status;

  public ProgressStateEvent(String name, nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status)
  {
    super(name, webProgress, request);
    _stateFlags = stateFlags;
    _status = status;
  }

  /**
   * The engine's STATE_ flags: what happened (for example STATE_START or STATE_STOP) and to what
   * (STATE_IS_REQUEST, STATE_IS_DOCUMENT, STATE_IS_NETWORK, STATE_IS_WINDOW).
   */
  public long getStateFlags()
  {
    return _stateFlags;
  }

  /**
   * The engine's result code: 0 on success; for a stopped load, the reason.
   */
  public long getStatus()
  {
    return _status;
  }
}
