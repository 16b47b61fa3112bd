/*
 * Stand-in for the native-call runtime's JAWT binding (com.jniwrapper.jawt), written on JNA: the
 * drawing surface of one component. It locks AWT's own lock and describes the component's X
 * window on AWT's own X display, the way JAWT does on X11.
 */
package com.jniwrapper.jawt;

import com.jniwrapper.Pointer;
import com.sun.jna.JNIEnv;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

import java.awt.Component;

public class JAWT_DrawingSurface
{
  private static final NativeLibrary X11_LIBRARY = NativeLibrary.getInstance("X11");
  /**
   * Sizes and offsets in the C structures below are those of LP64 (x86-64, aarch64).
   */
  private static final int X_WINDOW_ATTRIBUTES_SIZE = 136;
  private static final int X11_DRAWING_SURFACE_INFO_SIZE = 40;

  private final Component _component;

  JAWT_DrawingSurface(Component component)
  {
    _component = component;
  }

  public void lock()
  {
    Awt.awt_Lock(JNIEnv.CURRENT);
  }

  public void unlock()
  {
    Awt.awt_Unlock(JNIEnv.CURRENT);
  }

  /**
   * Fills the info that info points to: its platform info gets the component's X window, AWT's
   * Display*, and the window's visual id, colormap and depth.
   */
  public void getDrawingSurfaceInfo(Pointer info)
  {
    long display = Awt.Java_sun_awt_X11GraphicsDevice_getDisplay(JNIEnv.CURRENT, null);
    long window = Native.getComponentID(_component);

    // XWindowAttributes: depth at 20, Visual* at 24, colormap at 80.
    Memory attributes = new Memory(X_WINDOW_ATTRIBUTES_SIZE);
    X11_LIBRARY.getFunction("XGetWindowAttributes").invokeInt(new Object[] {new com.sun.jna.Pointer(display), window, attributes});
    long visualID = X11_LIBRARY.getFunction("XVisualIDFromVisual").invokeLong(new Object[] {attributes.getPointer(24)});

    // JAWT_X11DrawingSurfaceInfo: drawable, display, visualID, colormapID, depth.
    Memory platformInfo = new Memory(X11_DRAWING_SURFACE_INFO_SIZE);
    platformInfo.setLong(0, window);
    platformInfo.setLong(8, display);
    platformInfo.setLong(16, visualID);
    platformInfo.setLong(24, attributes.getLong(80));
    platformInfo.setInt(32, attributes.getInt(20));

    // JAWT_DrawingSurfaceInfo starts with the pointer to its platform info.
    Memory surfaceInfo = new Memory(Native.POINTER_SIZE);
    surfaceInfo.setPointer(0, platformInfo);
    info.fromNative(surfaceInfo);
  }

  /**
   * The info was read into Java objects, so nothing native is left to free.
   */
  public void freeDrawingSurfaceInfo(Pointer info)
  {
  }

  /**
   * AWT's own X11 entry points, bound directly so that they get the calling thread's JNIEnv.
   */
  private static class Awt
  {
    static
    {
      Native.register(Awt.class, NativeLibrary.getInstance(System.getProperty("java.home") + "/lib/libawt_xawt.so"));
    }

    static native void awt_Lock(JNIEnv env);

    static native void awt_Unlock(JNIEnv env);

    static native long Java_sun_awt_X11GraphicsDevice_getDisplay(JNIEnv env, com.sun.jna.Pointer self);
  }
}
