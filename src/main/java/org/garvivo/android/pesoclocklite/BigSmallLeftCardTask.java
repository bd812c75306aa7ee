/*
 * Runnable that drives the left card's flip on the activity's tickHandler, reading and then
 * advancing the activity's shared tickCount. To start a flip, the caller sets tickCount to 0 and
 * posts tickRunnable. The chain goes on only while tickRunnable refers to this task, since that
 * field is what gets reposted.
 */
package org.garvivo.android.pesoclocklite;

import android.widget.ImageView;

/**
 * Steps the left card flip: ticks 0 to 2 show the back and two turning frames, each reposting
 * itself after flipDelay. Later ticks show the face for currentNumber and stop.
 */
class BigSmallLeftCardTask implements Runnable {
	final BigSmallActivity activity;

	BigSmallLeftCardTask(BigSmallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if( activity.tickCount == 0 )
		{
			((ImageView) activity.findViewById(R.id.ImageLeftCard)).setImageResource( R.drawable.pc_card01 );
			// Clearing any pending post before reposting keeps at most one tick queued, so
			// restarting a flip part way through does not run two chains at once.
			activity.tickHandler.removeCallbacks( activity.tickRunnable );
			activity.tickHandler.postDelayed( activity.tickRunnable, activity.flipDelay );
		}
		else if( activity.tickCount == 1 )
		{
			((ImageView) activity.findViewById(R.id.ImageLeftCard)).setImageResource( R.drawable.mekuri01 );
			activity.tickHandler.removeCallbacks( activity.tickRunnable );
			activity.tickHandler.postDelayed( activity.tickRunnable, activity.flipDelay );
		}
		else if( activity.tickCount == 2 )
		{
			((ImageView) activity.findViewById(R.id.ImageLeftCard)).setImageResource( R.drawable.mekuri02 );
			activity.tickHandler.removeCallbacks( activity.tickRunnable );
			activity.tickHandler.postDelayed( activity.tickRunnable, activity.flipDelay );
		}
		else
		{
			((ImageView) activity.findViewById(R.id.ImageLeftCard)).setImageResource( Config.sCards[activity.currentNumber] );
			// No repost, so the chain ends here: with ticks 0, 1 and 2 each delayed by flipDelay,
			// the face appears 3 × flipDelay after the first run.
			activity.tickHandler.removeCallbacks( activity.tickRunnable );
		}
		// The counter is bumped after the branch, so the first run sees 0 and shows the back.
		activity.tickCount++;

	}
}
