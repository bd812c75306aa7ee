package org.garvivo.android.pesoclocklite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Base of the app's screens. The dialog listeners call playClickSound from outside the activity.
 */
public class BaseActivity extends Activity {

    final void playClickSound() {
        AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
