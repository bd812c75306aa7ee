/*
 * Animates an ImageView by swapping its background among drawable resource IDs, showing each for
 * its matching delay. setFrames shows the first frame but does not schedule anything. advanceFrame
 * moves to the next frame, and showFrame posts frameRunnable after that frame's delay.
 * stopAnimation removes the pending callback.
 */
package org.garvivo.android.pesoclocklite;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private int[] frames;
    private int[] delays;
    int frameIndex = 0;

    private final Handler handler = new Handler();
    private final Runnable frameRunnable = new GifFrameAdvancer(this);

    public GifImageView(final Context context) {
        super(context);
    }

    public GifImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    final void showFrame() {
        if (frames != null) {
            // Wraps the index back to the start: with two frames, index 2 becomes 0.
            if (frameIndex >= frames.length) {
                frameIndex = 0;
            }

            // 通常
            setBackgroundResource(frames[frameIndex]);

            // Removing before posting keeps at most one callback pending, so repeated calls do not
            // stack up and speed the animation.
            handler.removeCallbacks(frameRunnable);
            handler.postDelayed(frameRunnable, delays[frameIndex]);
        }
    }

    /**
     * アニメーション フレームの指定
     * @param frames : リソースIDの配列
     * @param delays : 各フレームの表示時間（ミリ秒）
     */
    public void setFrames(int[] frames, int[] delays) {
        this.frames = frames;
        this.delays = delays;
        frameIndex = 0;
        // Needs a non-null frames array with at least one entry. delays must be at least as long
        // as frames, because showFrame indexes both arrays with frameIndex.
        setBackgroundResource(this.frames[frameIndex]);
    }

    /**
     * フレーム送り処理
     * @return フレームが設定されていれば true
     */
    public boolean advanceFrame() {
        boolean result = false;
        if (frames != null && delays != null) {
            ++frameIndex;
            showFrame();
            result = true;
        }
        return result;
    }

    public boolean stopAnimation() {
        boolean result = false;
        handler.removeCallbacks(frameRunnable);
        result = true;
        return result;
    }
}
