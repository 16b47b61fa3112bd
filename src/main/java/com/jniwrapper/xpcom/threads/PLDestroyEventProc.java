/*
 * Native callback that takes one PLEvent pointer and returns nothing. Each call passes that
 * pointer to the subclass's destroyEvent.
 */
package com.jniwrapper.xpcom.threads;

import com.jniwrapper.Callback;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public abstract class PLDestroyEventProc extends Callback
{
    private Pointer _self;

    public PLDestroyEventProc() {
        _self = new Pointer(new PLEvent());

        init(new Parameter[] {_self}, null);
    }

    public void callback() {
        destroyEvent(_self);
    }

    protected abstract void destroyEvent(Pointer event);
}
