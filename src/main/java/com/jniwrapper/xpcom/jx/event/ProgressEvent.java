package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * What every progress event carries: the name of the engine callback that raised it, and the web
 * progress and request the engine passed with it.
 */
public abstract class ProgressEvent
{
  private String _name;
  private nsIWebProgress _webProgress;
  private nsIRequest _request;

  protected ProgressEvent(String name, nsIWebProgress webProgress, nsIRequest request)
  {
    _name = name;
    _webProgress = webProgress;
    _request = request;
  }

  /**
   * The engine callback's name, for example "onStateChange".
   */
  public String getName()
  {
    return _name;
  }

  /**
   * The browser's progress object; it tells, for example, whether a document is still loading.
   */
  public nsIWebProgress getWebProgress()
  {
    return _webProgress;
  }

  /**
   * The request the event is about. May be null.
   */
  public nsIRequest getRequest()
  {
    return _request;
  }
}
