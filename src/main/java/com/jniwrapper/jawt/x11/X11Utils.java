/*
 * Reads X11 handles of an AWT component through JAWT. Each public method hands a ValueBlock
 * callback to getValueForComponent. That method gets the component's drawing surface, locks it,
 * and fetches the surface info with an X11DrawingSurfaceInfo as its platform part. It then runs
 * the callback and returns its result. Afterwards it frees the info, unlocks the surface and frees
 * it, in reverse order, even when the callback throws.
 */
package com.jniwrapper.jawt.x11;

import com.jniwrapper.Pointer;
import com.jniwrapper.jawt.JAWT;
import com.jniwrapper.jawt.JAWT_DrawingSurface;
import com.jniwrapper.jawt.JAWT_DrawingSurfaceInfo;
import com.jniwrapper.x11.Drawable;
import com.jniwrapper.x11.Window;

import java.awt.Component;

public class X11Utils
{
  public static Window getX11Window(Component component)
  {
    ValueBlock block = new ValueBlock() {
      public Object value(X11DrawingSurfaceInfo drawingSurfaceInfo)
      {
        Drawable drawable = drawingSurfaceInfo.getDrawable();
        return new Window(drawable);
      }
    };
    return (Window) getValueForComponent(component, block);
  }

  public static Pointer.Void getX11Display(Component component)
  {
    ValueBlock block = new ValueBlock() {
      public Object value(X11DrawingSurfaceInfo drawingSurfaceInfo)
      {
        return new Pointer.Void(drawingSurfaceInfo.getDisplay());
      }
    };
    return (Pointer.Void) getValueForComponent(component, block);
  }

  private static Object getValueForComponent(Component component, ValueBlock block)
  {
    JAWT_DrawingSurface ds = JAWT.getDrawingSurface(component);
    try
    {
      X11DrawingSurfaceInfo drawingSurfaceInfo = new X11DrawingSurfaceInfo();
      ds.lock();
      try
      {
        JAWT_DrawingSurfaceInfo dsi = new JAWT_DrawingSurfaceInfo(drawingSurfaceInfo);
        Pointer pDsi = new Pointer(dsi);
        // Fills drawingSurfaceInfo through the pointer, and JAWT requires the surface lock to be
        // held for this.
        ds.getDrawingSurfaceInfo(pDsi);
        try
        {
          return block.value(drawingSurfaceInfo);
        }
        finally
        {
          // The info is freed before the unlock, the reverse of the order in which they were
          // acquired.
          ds.freeDrawingSurfaceInfo(pDsi);
        }
      }
      finally
      {
          ds.unlock();
      }
    }
    finally
    {
      JAWT.freeDrawingSurface(ds);
    }
  }

  interface ValueBlock
  {
    Object value(X11DrawingSurfaceInfo drawingSurfaceInfo);
  }
}
