package com.jniwrapper.xpcom.jx.event;

/**
 * A ProgressListener that does nothing. Subclasses override the callbacks they need.
 */
public class ProgressAdapter implements ProgressListener
{
  public void onStateChange(ProgressStateEvent event)
  {
  }

  public void onProgressChange(ProgressProgressEvent event)
  {
  }

  public void onLocationChange(ProgressLocationEvent event)
  {
  }

  public void onStatusChange(ProgressStatusEvent event)
  {
  }

  public void onSecurityChange(ProgressSecurityEvent event)
  {
  }
}
