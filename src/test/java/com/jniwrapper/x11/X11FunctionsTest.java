/*
 * Checks that X11Utils gives a shown canvas's real X window and display: the host window's size
 * matches its canvas, and after XReparentWindow the guest window's parent is the host.
 */
package com.jniwrapper.x11;

import static org.junit.Assert.assertEquals;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.jawt.x11.X11Utils;
import com.sun.jna.Memory;
import com.sun.jna.NativeLibrary;

import java.awt.Canvas;
import java.awt.EventQueue;

import javax.swing.JFrame;

import org.junit.Test;

public class X11FunctionsTest
{
  private static final NativeLibrary X11 = NativeLibrary.getInstance("X11");

  @Test
  public void shownCanvasGivesItsRealWindowAndDisplayAndTakesAReparentedWindow() throws Exception
  {
    // Each canvas gets its own frame, and show returns only after that frame is visible, so both
    // canvases have X windows.
    Canvas host = show(300, 200);
    Canvas guest = show(40, 30);
    Window hostWindow = X11Utils.getX11Window(host);
    Window guestWindow = X11Utils.getX11Window(guest);
    Pointer.Void display = X11Utils.getX11Display(host);

    Memory geometry = new Memory(40);
    // XGetGeometry writes the width at offset 16 and the height at 20 of the buffer.
    X11.getFunction("XGetGeometry").invokeInt(new Object[] {pointer(display), hostWindow.getValue(), geometry,
        geometry.share(8), geometry.share(12), geometry.share(16), geometry.share(20), geometry.share(24), geometry.share(28)});
    assertEquals(300, geometry.getInt(16));
    assertEquals(200, geometry.getInt(20));

    X11Functions.XReparentWindow(display, guestWindow, hostWindow, new Int(5), new Int(5));
    // XSync makes the server handle the reparent before the tree is queried.
    X11.getFunction("XSync").invokeInt(new Object[] {pointer(display), 0});
    Memory tree = new Memory(32);
    // XQueryTree writes root at 0, parent at 8, the children pointer at 16 and their count at 24.
    X11.getFunction("XQueryTree").invokeInt(new Object[] {pointer(display), guestWindow.getValue(), tree, tree.share(8), tree.share(16), tree.share(24)});
    assertEquals(hostWindow.getValue(), tree.getLong(8));
  }

  private static Canvas show(final int width, final int height) throws Exception
  {
    final Canvas canvas = new Canvas();
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JFrame frame = new JFrame();
        canvas.setSize(width, height);
        frame.add(canvas);
        frame.pack();
        frame.setVisible(true);
      }
    });
    return canvas;
  }

  private static com.sun.jna.Pointer pointer(Pointer.Void address)
  {
    return new com.sun.jna.Pointer(address.getValue());
  }
}
