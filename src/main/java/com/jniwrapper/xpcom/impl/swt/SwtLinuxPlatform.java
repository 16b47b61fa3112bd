/*
 * SWT Linux platform; inherits app shell setup unchanged, without its own GTK init.
 */
package com.jniwrapper.xpcom.impl.swt;

import com.jniwrapper.xpcom.impl.LinuxPlatform;

public class SwtLinuxPlatform extends LinuxPlatform
{
}
