/*
 * Detects a two-finger pinch and reports each change in finger distance to a mutitouch listener.
 * Finger positions and the reference distance d1 persist across calls, so one instance must
 * receive every event of a gesture in order. A coordinate of 0 means no finger, so a finger
 * exactly at x or y 0 counts as absent.
 */
package com.talnotro.learnword.n5.util;

import android.util.Log;
import android.view.MotionEvent;

import com.talnotro.learnword.n5.inter.mutitouch;

public class MutiTouchUtil {
	private String TAG = "MutiTouchUtil";
	private boolean zooming;
	private float d1;
	private float d2;
	private float firstPointX;
	private float firstPointY;
	private float secondPointX;
	private float secondPointY;
	public boolean onTouch(mutitouch listener, MotionEvent motionEvent) {

		int action = motionEvent.getAction();
		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			zooming = false;
			firstPointX = motionEvent.getX();
			firstPointY = motionEvent.getY();
			if (secondPointX > 0 && secondPointY > 0)
				d1 = caculatorDistan();
			break;
		// Only the first pointer's position is read here. The second point stays where that finger
		// went down, so the distance changes only as the first pointer moves. A growing distance
		// calls zoomout, a shrinking one calls zoomin, and an equal distance does nothing.
		case MotionEvent.ACTION_MOVE:
			firstPointX = motionEvent.getX();
			firstPointY = motionEvent.getY();

			if (secondPointX > 0 && secondPointY > 0) {
				d2 = caculatorDistan();
				// Each zoom step makes the new distance the reference, so fingers held still at
				// it zoom no further.
				if (d2 > d1) {
					listener.zoomout();
					zooming = true;
					d1 = d2;
					return false;
				} else if (d2 < d1) {
					listener.zoomin();
					zooming = true;
					d1 = d2;
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			firstPointX = 0;
			firstPointY = 0;
			// Lift events return false after a zoom step, like the zoom moves themselves; all
			// other paths return true.
			if (zooming)
				return false;
			else
				break;

		case MotionEvent.ACTION_POINTER_DOWN:
			int pointerIndex = getIndex(motionEvent);
			secondPointX = motionEvent.getX(pointerIndex);
			secondPointY = motionEvent.getY(pointerIndex);
			if (firstPointX > 0 && firstPointY > 0)
				d1 = caculatorDistan();
			zooming = false;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int pIndex = getIndex(motionEvent);
			int pointId = motionEvent.getPointerId(pIndex);
			// The second point is cleared whichever finger lifted; pointId is only logged.
			secondPointX = 0;
			secondPointY = 0;
			Log.v("CV", "Other point up [" + pointId + "]");
			
			if (zooming)
				return false;
			else
				break;

		}
		return true;
	}

	/**
	 * Euclidean distance between the two stored points; for example, (0,0) and (3,4) give 5.
	 */
	private float caculatorDistan() {
		float dx = secondPointX - firstPointX;
		float dy = secondPointY - firstPointY;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		return d;
	}

	private int getIndex(MotionEvent event) {
		// The pointer index sits in bits 8 to 15 of the action, so an action of 0x0105 gives 1.
		int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		return index;
	}
}
