// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWebNavigation extends nsISupports
{
  String NS_IWEBNAVIGATION_IID = "{f5d9e7b0-d930-11d3-b057-00a024ffc08c}";

  boolean getCanGoBack();

  boolean getCanGoForward();

  void goBack();

  void goForward();

  void loadURI(String uri, long loadFlags, nsIURI referrer, nsISupports postData, nsISupports headers);

  void reload(long reloadFlags);

  void stop(long stopFlags);

  nsIURI getCurrentURI();
}
