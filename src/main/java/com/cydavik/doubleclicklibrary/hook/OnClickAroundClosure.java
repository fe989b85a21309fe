/*
 * Bridges the aspect back to the click filter: run ignores its argument, reads the listener, view
 * and join point from state in the order onClick packed them, calls doOnClick and returns null.
 */
package com.cydavik.doubleclicklibrary.hook;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AroundClosure:使用非常类似于around notice的语法把所有对advice的引用包装在一块有可执行同体中，
 * 在advice方法中传入AroundClosure的对象
 */
public class OnClickAroundClosure extends AroundClosure {

    public OnClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        //View包含的点击方法，将其执行的点击监听外部赋值的监听事件
        HookOnClickListener hookOnClickListener = (HookOnClickListener) this.state[0];
        View v = (View) this.state[1];
        JoinPoint point = (JoinPoint) this.state[2];
        hookOnClickListener.doOnClick(hookOnClickListener, v, point);
        return null;
    }
}
