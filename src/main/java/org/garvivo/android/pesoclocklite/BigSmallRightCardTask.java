/*
 * Runnable that reveals the right card on resultHandler, stepping the activity's shared
 * resultStep. Steps 0 to 2 show the back and two turning frames spaced by flipDelay. Step 3 shows
 * the face for nextNumber, and any later step makes LayoutJudge visible and stops. Starting from
 * resultStep 0, the judge appears 3 × flipDelay + 1000 ms after the first run, for example 1300 ms
 * when flipDelay is 100.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;
import android.widget.ImageView;

class BigSmallRightCardTask implements Runnable {
	final BigSmallActivity activity;

	BigSmallRightCardTask(BigSmallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if( activity.resultStep == 0 )
		{
			((ImageView) activity.findViewById(R.id.ImageRightCard)).setImageResource( R.drawable.pc_card01 );
			activity.resultHandler.removeCallbacks( activity.resultRunnable );
			// Removing before posting keeps only one pending step in the queue.
			activity.resultHandler.postDelayed( activity.resultRunnable, activity.flipDelay );
		}
		else if( activity.resultStep == 1 )
		{
			((ImageView) activity.findViewById(R.id.ImageRightCard)).setImageResource( R.drawable.mekuri01 );
			activity.resultHandler.removeCallbacks( activity.resultRunnable );
			activity.resultHandler.postDelayed( activity.resultRunnable, activity.flipDelay );
		}
		else if( activity.resultStep == 2 )
		{
			((ImageView) activity.findViewById(R.id.ImageRightCard)).setImageResource( R.drawable.mekuri02 );
			activity.resultHandler.removeCallbacks( activity.resultRunnable );
			activity.resultHandler.postDelayed( activity.resultRunnable, activity.flipDelay );
		}
		else if( activity.resultStep == 3 )
		{
			((ImageView) activity.findViewById(R.id.ImageRightCard)).setImageResource( Config.sCards[activity.nextNumber] );
			activity.resultHandler.removeCallbacks( activity.resultRunnable );
			// This pause before the judge is a fixed one second, independent of flipDelay.
			activity.resultHandler.postDelayed( activity.resultRunnable, 1000 );
		}
		else
		{
			// The judge layout is shown only after the face has stayed up for the one-second
			// pause, and nothing is reposted after it.
			activity.findViewById(R.id.LayoutJudge).setVisibility( View.VISIBLE );
			activity.resultHandler.removeCallbacks( activity.resultRunnable );
		}
		// Incremented after the branch, so each run handles the step it was posted for.
		activity.resultStep++;

	}
}
