// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

/**
 * Declares Gecko's five listener callbacks but only some of its state flags; the real interface
 * also has STATE_REDIRECTING and STATE_IS_SECURE.
 */
public interface nsIWebProgressListener extends nsISupports
{
  String NS_IWEBPROGRESSLISTENER_IID = "{570f39d1-efd0-11d3-b093-00a024ffc08c}";

  long STATE_START = 0x00000001L;
  long STATE_STOP = 0x00000010L;
  long STATE_IS_REQUEST = 0x00010000L;
  long STATE_IS_DOCUMENT = 0x00020000L;
  long STATE_IS_NETWORK = 0x00040000L;
  long STATE_IS_WINDOW = 0x00080000L;
  long STATE_IS_INSECURE = 0x00000004L;

  void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status);

  void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress, int maxSelfProgress, int curTotalProgress, int maxTotalProgress);

  void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location);

  void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status, String message);

  void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state);
}
