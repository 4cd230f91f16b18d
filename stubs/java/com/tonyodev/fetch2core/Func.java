// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2core;

/** Callback that receives a result. */
public interface Func<R> {
    void call(R result);
}
