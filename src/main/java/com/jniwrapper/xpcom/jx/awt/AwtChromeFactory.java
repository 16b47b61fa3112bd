package com.jniwrapper.xpcom.jx.awt;

import com.jniwrapper.xpcom.PlatformUtils;

/**
 * This class is the factory for creating WebBrowserChrome instances during
 * the operation of embedded browsers.
 */
public class AwtChromeFactory {
    /**
     * The chrome class picked for this platform. It is chosen on the first getInstance call and
     * reused afterward.
     */
    private static Class chromeClass;

    static Class windowsChromeClass;
    static Class linuxChromeClass;

    private AwtChromeFactory() {
    }

    public static AwtChromeFactory getInstance() {
        if (chromeClass == null) {

            // Every platform other than Windows gets the Linux chrome class.
            if (PlatformUtils.isWindows()) {
                Class c = windowsChromeClass;
                if (c == null) {
                    try {
                        c = Class.forName("com.jniwrapper.xpcom.jx.awt.WindowsAwtWebBrowserChrome");
                    }
                    catch (ClassNotFoundException e) {
                        // A missing chrome class surfaces as an Error, so callers have no checked
                        // exception to catch.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    windowsChromeClass = c;
                }
                chromeClass = c;
            }
            else {
                Class c = linuxChromeClass;
                if (c == null) {
                    try {
                        c = Class.forName("com.jniwrapper.xpcom.jx.awt.LinuxAwtWebBrowserChrome");
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    linuxChromeClass = c;
                }
                chromeClass = c;
            }
        }
        // Each call returns a new factory object; only the chosen class is shared.
        return new AwtChromeFactory();
    }

    /**
     * Returns the instance of the web browser chrome
     *
     * @return instance of the AwtWebBrowserChrome
     */
    public AwtWebBrowserChrome getAwtWebBrowserChrome() {
        try {
            // The chosen class needs an accessible no-argument constructor. Failures are rethrown
            // unchecked.
            return (AwtWebBrowserChrome)chromeClass.newInstance();
        }
        catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
