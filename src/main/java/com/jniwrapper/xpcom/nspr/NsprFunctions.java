/*
 * Loads the native nspr4 library and exposes PR_GetCurrentThread, which returns the calling
 * thread's handle as an untyped pointer.
 */
package com.jniwrapper.xpcom.nspr;

import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.Pointer;

public class NsprFunctions
{
    private static final Library NSPR_4_LIBRARY = new Library("nspr4");
    private static final Function PR_GetCurrentThread = NSPR_4_LIBRARY.getFunction("PR_GetCurrentThread");

    public static Pointer.Void getCurrentThread() {
        Pointer.Void result = new Pointer.Void();
        PR_GetCurrentThread.invoke(result);
        return result;
    }
}
