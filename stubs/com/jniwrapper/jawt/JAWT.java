/*
 * Stand-in for the native-call runtime's JAWT binding (com.jniwrapper.jawt), written on JNA: the
 * drawing surface of an AWT component on X11.
 */
package com.jniwrapper.jawt;

import java.awt.Component;

public class JAWT
{
  public static JAWT_DrawingSurface getDrawingSurface(Component component)
  {
    return new JAWT_DrawingSurface(component);
  }

  /**
   * The surface holds no native memory, so there is nothing to free.
   */
  public static void freeDrawingSurface(JAWT_DrawingSurface drawingSurface)
  {
  }
}
