/*
 * AWT Windows platform; inherits window class registration unchanged from WindowsPlatform.
 */
package com.jniwrapper.xpcom.impl.awt;

import com.jniwrapper.xpcom.impl.WindowsPlatform;

public class AwtWindowsPlatform extends WindowsPlatform
{
}
