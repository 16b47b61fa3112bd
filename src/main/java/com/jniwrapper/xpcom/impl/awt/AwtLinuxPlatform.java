/*
 * For AWT, initializes GTK first, then runs the inherited app shell creation and spin-up.
 */
package com.jniwrapper.xpcom.impl.awt;

import com.jniwrapper.gtk.GtkFunctions;
import com.jniwrapper.xpcom.impl.LinuxPlatform;

public class AwtLinuxPlatform extends LinuxPlatform
{
  protected void doInitialize()
  {
    GtkFunctions.gtk_init();
    super.doInitialize();
  }
}
