/*
 * Native layout of an event. It holds a list link, then handler and destructor pointers, the
 * owner, a synchronous result, a lock, a condition variable and a handled flag, followed by two
 * 64-bit fields.
 */
package com.jniwrapper.xpcom.threads;

import com.jniwrapper.Bool;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.xpcom.nspr.PRCList;

public class PLEvent extends Structure
{
    private PRCList _prcList = new PRCList();
    private Pointer.Void _handler = new Pointer.Void();
    private Pointer.Void _destructor = new Pointer.Void();
    private Pointer.Void _owner = new Pointer.Void();
    private Pointer.Void _synchronousResult = new Pointer.Void();
    private Pointer.Void _lock = new Pointer.Void();
    private Pointer.Void _condVar = new Pointer.Void();
    private Bool _handled = new Bool();

    public PLEvent() {
        // The parameter order fixes each field's offset. The two trailing Int64 values reserve
        // space after the handled flag but are not kept in fields, so Java cannot read them.
        init(new Parameter[] {_prcList, _handler, _destructor, _owner, _synchronousResult, _lock, _condVar, _handled, new Int64(), new Int64()});
    }
}
