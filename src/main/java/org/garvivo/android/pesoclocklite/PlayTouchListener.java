package org.garvivo.android.pesoclocklite;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops a running count on the touch down of the play image, the earliest moment of the tap.
 */
class PlayTouchListener implements View.OnTouchListener {
	final TenSecondsActivity activity;

	PlayTouchListener(TenSecondsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.state == 1) {
			long now = System.currentTimeMillis();
			activity.stopTimer();
			activity.state = 2;
			activity.stopSeconds = (now - activity.startTime) / 1000f;
			activity.showElapsed(now);
			// The faded digits come back so the final time shows.
			activity.numberLayout.clearAnimation();

			activity.lastDiff = Math.abs(10.0f - activity.stopSeconds);
			activity.earnedPoints = TenSecondsActivity.pointsForError(activity.stopSeconds);
			activity.pointStore.setFriendlyPoint(activity.currentPoints + activity.earnedPoints);
			// The best time is kept only when this run is closer to 10 than the stored one.
			if (activity.lastDiff < activity.initialDiff) {
				activity.pointStore.setTenBest(activity.stopSeconds);
			}
		}
		// false lets onClick still play the click sound.
		return false;
	}
}
