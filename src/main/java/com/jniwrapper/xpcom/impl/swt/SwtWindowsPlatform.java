/*
 * SWT Windows platform; inherits window class registration from WindowsPlatform without changes.
 */
package com.jniwrapper.xpcom.impl.swt;

import com.jniwrapper.xpcom.impl.WindowsPlatform;

public class SwtWindowsPlatform extends WindowsPlatform
{
}
