/*
 * Detects Windows from os.name and loads Mozilla's native libraries from a given directory.
 * loadMozillaLibraries first puts the directory ahead of the library search paths. It then loads a
 * fixed list of named libraries in a set order, skipping any that are absent. Finally it loads,
 * with System.load, every file in the directory whose name passes the OS-specific filter.
 */
package com.jniwrapper.xpcom;

import com.jniwrapper.DefaultLibraryLoader;

import java.io.File;
import java.io.FilenameFilter;

public class PlatformUtils
{
  private static final String JAVA_LIBRARY_PATH_PROPERTY_KEY = "java.library.path";
  private static LibraryNameFilter LIBRARY_NAME_FILTER;

  /**
   * The filter is chosen once, when the class loads.
   */
  static
  {

    if (isWindows())
    {
      LIBRARY_NAME_FILTER = new WindowsLibraryNameFilter();
    }
    else
    {
      LIBRARY_NAME_FILTER = new LinuxLibraryNameFilter();
    }
  }

  public static boolean isWindows()
  {
    // The check ignores case, so "Windows XP" becomes "windows xp" and matches.
    String osName = System.getProperty("os.name").toLowerCase();
    return osName.startsWith("windows");
  }

  public static void loadMozillaLibraries(File mozillaHome)
  {
    DefaultLibraryLoader.getInstance().prependPath(mozillaHome);

    String mozillaAbsolutePath = mozillaHome.getAbsolutePath();
    String javaLibraryPath = System.getProperty(JAVA_LIBRARY_PATH_PROPERTY_KEY);
    // Prepending means mozillaHome is searched first, giving for example "/opt/moz" + ":" + the
    // old path on Linux.
    System.setProperty(JAVA_LIBRARY_PATH_PROPERTY_KEY, mozillaAbsolutePath + File.pathSeparator + javaLibraryPath);
    loadLibrary(mozillaAbsolutePath, "nspr4");
    loadLibrary(mozillaAbsolutePath, "plc4");
    loadLibrary(mozillaAbsolutePath, "plds4");
    loadLibrary(mozillaAbsolutePath, "softokn3");
    loadLibrary(mozillaAbsolutePath, "nss3");
    loadLibrary(mozillaAbsolutePath, "ssl3");
    loadLibrary(mozillaAbsolutePath, "js3250");
    loadLibrary(mozillaAbsolutePath, "mozjs");
    loadLibrary(mozillaAbsolutePath, "xul");
    loadLibrary(mozillaAbsolutePath, "xpcom");

    File[] libraries = mozillaHome.listFiles(new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        return LIBRARY_NAME_FILTER.isLibrary(name);
      }
    });

    for (int i = 0; i < libraries.length; i++)
    {
      File library = libraries[i];
      System.load(library.getAbsolutePath());
    }
  }

  private static void loadLibrary(String path, String name)
  {
    // mapLibraryName adds the platform prefix and suffix, so "xpcom" becomes "libxpcom.so" on
    // Linux and "xpcom.dll" on Windows.
    String mappedName = System.mapLibraryName(name);
    String absoluteLibraryName = path + File.separator + mappedName;
    // A library that is not present is skipped silently, so a directory without, say, js3250 still
    // loads the rest.
    if (new File(absoluteLibraryName).exists())
    {
      DefaultLibraryLoader.getInstance().loadLibrary(absoluteLibraryName);
    }
  }

  private static class LinuxLibraryNameFilter implements LibraryNameFilter
  {
    public boolean isLibrary(String fileName)
    {
      // Both prefix and suffix are required: "libxul.so" matches, while "xul.so" and "libxul.so.1"
      // do not.
      if (fileName.startsWith("lib") && fileName.endsWith(".so"))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  private static class WindowsLibraryNameFilter implements LibraryNameFilter
  {
    public boolean isLibrary(String fileName)
    {
      // Only the extension is tested, and case-sensitively, so "XPCOM.DLL" is not matched.
      return fileName.endsWith(".dll");
    }
  }

  private interface LibraryNameFilter
  {
    boolean isLibrary(String fileName);
  }
}
