/*
 * Bridges the around advice back to the confirm handler: run ignores args and calls doClick with
 * the handler, view and join point stored at indices 0, 1 and 2.
 */
package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceDialogConfirmClickClosure extends AroundClosure {

    public ServiceDialogConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ServiceDialogConfirmClick.doClick((ServiceDialogConfirmClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
