package com.jniwrapper.xpcom.jx.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One per browser: passes the progress events and the status and title changes of the browser on
 * to the listeners registered with it. A listener may add or remove listeners while it is told.
 */
public class EventsHandlerDelegate implements ProgressListener
{
  private List<ProgressListener> _progressListeners = new CopyOnWriteArrayList<>();
  private List<StatusListener> _statusListeners = new CopyOnWriteArrayList<>();
  private String _statusText;

  public void addProgressListener(ProgressListener listener)
  {
    _progressListeners.add(listener);
  }

  public void removeProgressListener(ProgressListener listener)
  {
    _progressListeners.remove(listener);
  }

  public void addStatusListener(StatusListener listener)
  {
    _statusListeners.add(listener);
  }

  public void removeStatusListener(StatusListener listener)
  {
    _statusListeners.remove(listener);
  }

  public void onStateChange(ProgressStateEvent event)
  {
    for (ProgressListener listener : _progressListeners)
    {
      listener.onStateChange(event);
    }
  }

  public void onProgressChange(ProgressProgressEvent event)
  {
    for (ProgressListener listener : _progressListeners)
    {
      listener.onProgressChange(event);
    }
  }

  public void onLocationChange(ProgressLocationEvent event)
  {
    for (ProgressListener listener : _progressListeners)
    {
      listener.onLocationChange(event);
    }
  }

  public void onStatusChange(ProgressStatusEvent event)
  {
    for (ProgressListener listener : _progressListeners)
    {
      listener.onStatusChange(event);
    }
  }

  public void onSecurityChange(ProgressSecurityEvent event)
  {
    for (ProgressListener listener : _progressListeners)
    {
      listener.onSecurityChange(event);
    }
  }

  /**
   * Keeps the text as the browser's status text and tells each status listener.
   */
  public void statusTextChanged(String text)
  {
    _statusText = text;
    for (StatusListener listener : _statusListeners)
    {
      listener.statusTextChanged(text);
    }
  }

  public void titleChanged(String title)
  {
    for (StatusListener listener : _statusListeners)
    {
      listener.titleChanged(title);
    }
  }

  /**
   * The last status text reported; null before any.
   */
  public String getStatusText()
  {
    return _statusText;
  }
}
