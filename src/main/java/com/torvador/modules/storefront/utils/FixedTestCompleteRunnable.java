/*
 * Wraps a SubmitFixedTestCompleteAction as a Runnable so it can be posted to BackgroundHandler.
 */
package com.torvador.modules.storefront.utils;

public class FixedTestCompleteRunnable implements Runnable {
    private final SubmitFixedTestCompleteAction action;

    public FixedTestCompleteRunnable(SubmitFixedTestCompleteAction action) {
        this.action = action;
    }

    @Override
    public void run() {

    }
}
