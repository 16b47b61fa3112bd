// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIComponentManager extends nsISupports
{
  String NS_ICOMPONENTMANAGER_IID = "{a88e5a60-205a-4bb1-94e1-2628daf51eae}";

  nsISupports createInstanceByContractID(String contractID, nsISupports delegate, String iid);
}
