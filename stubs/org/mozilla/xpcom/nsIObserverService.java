// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIObserverService extends nsISupports
{
  String NS_IOBSERVERSERVICE_IID = "{d07f5192-e3d1-11d2-8acd-00105a1b8860}";

  void notifyObservers(nsISupports subject, String topic, String data);
}
