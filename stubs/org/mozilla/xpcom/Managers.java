// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

import java.util.HashMap;
import java.util.Map;

/**
 * The component manager (a new web browser or app shell per call) and the service manager (one of
 * each service). An unknown contract ID fails as the engine's "factory not registered" does.
 */
class Managers implements nsIComponentManager, nsIServiceManager
{
  private final Map<String, nsISupports> _services = new HashMap<>();

  Managers()
  {
    PlainServices plainServices = new PlainServices();
    _services.put("@mozilla.org/embedcomp/window-watcher;1", new WindowWatcher());
    _services.put("@mozilla.org/preferences-service;1", plainServices);
    _services.put("@mozilla.org/observer-service;1", plainServices);
    _services.put("@mozilla.org/js/xpc/ContextStack;1", plainServices);
  }

  public nsISupports createInstanceByContractID(String contractID, nsISupports delegate, String iid)
  {
    if (contractID.equals("@mozilla.org/embedding/browser/nsWebBrowser;1"))
    {
      return new WebBrowserImpl().queryInterface(iid);
    }
    if (contractID.equals("@mozilla.org/widget/appshell/gtk;1"))
    {
      return new PlainServices().queryInterface(iid);
    }
    throw new IllegalArgumentException("No component is registered for " + contractID);
  }

  public nsISupports getServiceByContractID(String contractID, String iid)
  {
    nsISupports service = _services.get(contractID);
    if (service == null)
    {
      throw new IllegalArgumentException("No service is registered for " + contractID);
    }
    return service.queryInterface(iid);
  }
}
