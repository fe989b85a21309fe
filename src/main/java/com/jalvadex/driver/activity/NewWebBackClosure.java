/*
 * Holds a back click's listener, view and join point in its state array, and run passes them to
 * NewWebBackListener.onClickBody, which finishes the activity.
 */
package com.jalvadex.driver.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewWebBackClosure extends AroundClosure {

	 public NewWebBackClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        NewWebBackListener.onClickBody((NewWebBackListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

}
