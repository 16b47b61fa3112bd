package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * The status message of a load changed.
 */
public class ProgressStatusEvent extends ProgressEvent
{
  private long _status;
  private String _message;

  public ProgressStatusEvent(String name, nsIWebProgress webProgress, nsIRequest request, long status, String message)
  {
    super(name, webProgress, request);
    _status = status;
    _message = message;
  }

  /**
   * The engine's result code for the request.
   */
  public long getStatus()
  {
    return _status;
  }

  /**
   * The text to show.
   */
  public String getMessage()
  {
    return _message;
  }
}
