/*
 * ListView that decides, gesture by gesture, whether its parent may intercept touches. On
 * ACTION_DOWN it blocks parent interception when isUpDown is true. On each move it lets the parent
 * intercept only when the motion is more vertical than horizontal and isUpDown is false; otherwise
 * it keeps blocking.
 */
package com.quararo.view.myview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyUDListView extends ListView{

	public MyUDListView(Context context) {
		super(context);
	}
	public MyUDListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyUDListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	PointF downP=new PointF();
	PointF curP=new PointF();
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	 public boolean onTouchEvent(MotionEvent event) {
		 curP.x=event.getX();
		 curP.y = event.getY();
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			downP.x = event.getX();
			downP.y = event.getY();
			getParent().requestDisallowInterceptTouchEvent(isUpDown);
		}
		if (event.getAction()==MotionEvent.ACTION_MOVE) {
			if (Math.abs(event.getX()-downP.x)<Math.abs(event.getY()-downP.y)&&!isUpDown) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Static, so calling setIsUpDown on any instance changes the behaviour of every MyUDListView.
	 */
	private static boolean isUpDown=true;
	public void setIsUpDown(boolean b){
		isUpDown = b;
	}
	
}
