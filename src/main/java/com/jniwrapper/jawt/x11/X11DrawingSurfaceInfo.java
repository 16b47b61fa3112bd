/*
 * Native structure holding an AWT component's X11 drawable, display pointer, visual ID, colormap
 * and bit depth. X11Utils passes it as the platform part of a JAWT drawing-surface info so that
 * the native side fills it in. Its getters return the live field objects.
 */
package com.jniwrapper.jawt.x11;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.x11.Colormap;
import com.jniwrapper.x11.Drawable;
import com.jniwrapper.x11.VisualID;

public class X11DrawingSurfaceInfo extends Structure
{
  private Drawable drawable = new Drawable();
  private Pointer.Void display = new Pointer.Void();
  private VisualID visualID = new VisualID();
  private Colormap colormapID = new Colormap();
  private Int depth = new Int();

  public X11DrawingSurfaceInfo()
  {
    // The order passed to init sets the native layout, so it must stay drawable, display, visual,
    // colormap, depth.
    init(new Parameter[] {drawable, display, visualID, colormapID, depth});
  }

  public Drawable getDrawable()
  {
    return drawable;
  }

  public Pointer.Void getDisplay()
  {
    return display;
  }

  public VisualID getVisualID()
  {
    return visualID;
  }

  public Colormap getColormapID()
  {
    return colormapID;
  }

  public Int getDepth()
  {
    return depth;
  }

  /**
   * Reads the number from the wrapped Int field.
   */
  public long getDepthValue()
  {
    return depth.getValue();
  }

  public void setDepthValue(long value)
  {
    depth.setValue(value);
  }
}
