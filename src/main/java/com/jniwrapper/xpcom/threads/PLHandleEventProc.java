/*
 * Native callback that takes one PLEvent pointer and returns a pointer. callback passes the
 * argument, together with the return holder, to handleEvent. Whatever handleEvent writes into
 * retVal becomes the value returned to native code.
 */
package com.jniwrapper.xpcom.threads;

import com.jniwrapper.Callback;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public abstract class PLHandleEventProc extends Callback
{
    private Pointer _self;
    private Pointer.Void _retVal;

    public PLHandleEventProc()
    {
        _self = new Pointer(new PLEvent());
        _retVal = new Pointer.Void();

        init(new Parameter[] {_self}, _retVal);
    }

    public void callback()
    {
        handleEvent(_self, _retVal);
    }

    protected abstract void handleEvent(Pointer event, Pointer.Void retVal);
}
