/*
 * Initializes the Linux platform by creating the GTK app shell component through the XPCOM
 * component manager, then creating and spinning it up.
 */
package com.jniwrapper.xpcom.impl;

import com.jniwrapper.xpcom.Platform;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIAppShell;

public abstract class LinuxPlatform extends Platform
{
  protected void doInitialize()
  {
    nsIAppShell appShell = (nsIAppShell)Mozilla.getInstance().getComponentManager().createInstanceByContractID(
        "@mozilla.org/widget/appshell/gtk;1",
        null,
        nsIAppShell.NS_IAPPSHELL_IID);
    appShell.create(null, null);
    appShell.spinup();
  }
}
