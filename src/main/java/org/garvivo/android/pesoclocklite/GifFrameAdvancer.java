/*
 * Runnable that moves the GifImageView on by one frame, incrementing its frameIndex and then
 * asking it to show that frame.
 */
package org.garvivo.android.pesoclocklite;

class GifFrameAdvancer implements Runnable {
	final GifImageView view;

	GifFrameAdvancer(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.frameIndex++;
		view.showFrame();
	}
}
