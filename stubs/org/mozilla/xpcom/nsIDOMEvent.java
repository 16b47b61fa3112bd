// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIDOMEvent extends nsISupports
{
  String NS_IDOMEVENT_IID = "{a66b7b80-ff46-bd97-0080-5f8ae38add32}";

  String getType();

  boolean getBubbles();

  boolean getCancelable();

  void initEvent(String eventType, boolean canBubble, boolean cancelable);
}
