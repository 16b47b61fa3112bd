// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWebProgress extends nsISupports
{
  String NS_IWEBPROGRESS_IID = "{570f39d0-efd0-11d3-b093-00a024ffc08c}";

  boolean getIsLoadingDocument();
}
