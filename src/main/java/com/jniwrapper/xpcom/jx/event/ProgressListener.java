package com.jniwrapper.xpcom.jx.event;

/**
 * Receives the progress of a browser's loads: one method per kind of engine progress callback.
 *
 * @see ProgressAdapter
 */
public interface ProgressListener
{
  /**
   * A load or one of its requests started or stopped.
   */
  void onStateChange(ProgressStateEvent event);

  /**
   * More of the document or its requests arrived.
   */
  void onProgressChange(ProgressProgressEvent event);

  /**
   * The browser's location changed.
   */
  void onLocationChange(ProgressLocationEvent event);

  /**
   * The status message of a load changed.
   */
  void onStatusChange(ProgressStatusEvent event);

  /**
   * The security state of the page changed.
   */
  void onSecurityChange(ProgressSecurityEvent event);
}
