/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: loads native libraries,
 * looking bare names up on its own path before the system's.
 */
package com.jniwrapper;

import com.sun.jna.NativeLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultLibraryLoader
{
  private static final DefaultLibraryLoader INSTANCE = new DefaultLibraryLoader();

  private final List<File> _path = new ArrayList<File>();

  public static DefaultLibraryLoader getInstance()
  {
    return INSTANCE;
  }

  public void prependPath(File folder)
  {
    _path.add(0, folder);
  }

  /**
   * Loads an absolute path as it is, with no search; a bare name from the first folder of this
   * loader's path that holds it, else from the system's library path.
   */
  public NativeLibrary loadLibrary(String name)
  {
    for (int i = 0; i < _path.size() && !new File(name).isAbsolute(); i++)
    {
      File candidate = new File(_path.get(i), System.mapLibraryName(name));
      if (candidate.exists())
      {
        return NativeLibrary.getInstance(candidate.getAbsolutePath());
      }
    }
    return NativeLibrary.getInstance(name);
  }
}
