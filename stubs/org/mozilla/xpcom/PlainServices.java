// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

/**
 * The app shell, preferences, observer service and JS context stack. The stand-in draws nothing,
 * keeps no preferences and has no observers or scripts, so these calls do nothing.
 */
class PlainServices implements nsIAppShell, nsIPrefService, nsIObserverService, nsIJSContextStack
{
  public void create(int[] argc, String[] argv)
  {
  }

  public void spinup()
  {
  }

  public void resetUserPrefs()
  {
  }

  public void notifyObservers(nsISupports subject, String topic, String data)
  {
  }

  public void push(long cx)
  {
  }

  public long pop()
  {
    return 0;
  }
}
