package com.jniwrapper.xpcom.jx.event;

/**
 * Told when a browser's status text or title changes.
 */
public interface StatusListener
{
  /**
   * The status text changed. When a load ends the text is "Done".
   */
  void statusTextChanged(String text);

  /**
   * The title changed. A page without a title gives "about:blank".
   */
  void titleChanged(String title);
}
