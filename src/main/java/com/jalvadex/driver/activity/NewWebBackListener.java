/*
 * Closes NewWebActivity on a back click, but not directly: each click goes through the
 * AspectDoubleClick advice. onClick wraps the listener, the view and a fresh join point in a
 * NewWebBackClosure and hands it to the advice. The activity finishes only if the advice runs that
 * closure.
 */
package com.jalvadex.driver.activity;

import android.view.View;

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewWebBackListener implements View.OnClickListener {

	final NewWebActivity activity;

	NewWebBackListener(NewWebActivity activity) {
		this.activity = activity;
	}

	private static JoinPoint.StaticPart clickJoinPoint = null;
	   
	static {
		preClinit();
	}

	private static void preClinit() {
		Factory factory = new Factory("NewWebActivity.java", NewWebBackListener.class);
		// This static part is built once when the class loads and is shared by all instances, so
		// each click only needs Factory.makeJP.
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvadex.driver.activity.NewWebActivity$1", "android.view.View", "v", "", "void"), 30);
	}

	static final void onClickBody(NewWebBackListener listener, View v, JoinPoint joinPoint) {
            listener.activity.finish();
	}

        @Override
	public void onClick(View v) {
		 try{
			 JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
			 AspectDoubleClick curAspectj = AspectDoubleClick.aspectOf();
			 // The order must match NewWebBackClosure.run, which casts index 0 to the listener, 1
			 // to the view and 2 to the join point.
			 Object[] state = {this, v, joinPoint};
			 NewWebBackClosure closure = new NewWebBackClosure(state);
			 curAspectj.onClickListener(closure.linkClosureAndJoinPoint(69648));
		 } catch (Throwable e) {
		     throw rethrow(e);
		 }
	}

	// Rethrows a checked throwable without declaring it on onClick
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
