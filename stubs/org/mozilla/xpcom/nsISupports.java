// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsISupports
{
  String NS_ISUPPORTS_IID = "{00000000-0000-0000-c000-000000000046}";

  /**
   * This object when it serves the interface with the given IID, else null. The stand-in's own
   * objects keep this default.
   */
  default nsISupports queryInterface(String iid)
  {
    return Mozilla.queryInterface(this, iid);
  }
}
