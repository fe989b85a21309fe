package com.jalvadex.driver.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State order is listener, view, join point, matching the args array built in CommonDialogCancelClickListener.
 */
public class CancelAjcClosure extends AroundClosure {
  public CancelAjcClosure(Object[] _args) {
    super(_args);
  }

  @Override
  public Object run(Object[] _args) {
    Object[] state = this.state;
    CommonDialogCancelClickListener.onClickAroundBody((CommonDialogCancelClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
