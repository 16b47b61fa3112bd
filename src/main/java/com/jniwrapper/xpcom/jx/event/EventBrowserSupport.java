package com.jniwrapper.xpcom.jx.event;

/**
 * Base of browser supports: keeps the browser's events handler and registers listeners with it.
 */
public abstract class EventBrowserSupport
{
  /**
   * Handed to the browser's chrome and progress wrapper, which report the browser's events to it.
   */
  protected EventsHandlerDelegate _eventsHandlerDelegate = new EventsHandlerDelegate();

  public void addProgressListener(ProgressListener listener)
  {
    _eventsHandlerDelegate.addProgressListener(listener);
  }

  public void removeProgressListener(ProgressListener listener)
  {
    _eventsHandlerDelegate.removeProgressListener(listener);
  }

  public void addStatusListener(StatusListener listener)
  {
    _eventsHandlerDelegate.addStatusListener(listener);
  }

  public void removeStatusListener(StatusListener listener)
  {
    _eventsHandlerDelegate.removeStatusListener(listener);
  }

  /**
   * The last status text reported to the browser; its status listeners got the same text.
   */
  public String getStatusText()
  {
    return _eventsHandlerDelegate.getStatusText();
  }
}
