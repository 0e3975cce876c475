package com.lantaNor.phonelocation.devicefinder;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Plays the default ringtone at full ring volume until the user presses stop, leaves the screen or
 * the timer runs out.
 */
public class AlarmActivity extends AppCompatActivity {

    Button btnStop;
    CountDownTimer alarmTimer;
    Ringtone r = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_ring);

        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //mounting the volume to max
        btnStop = findViewById(R.id.stoopbutton);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        // Normal ringer mode is set before raising the volume so the ringtone is not muted by
        // silent or vibrate mode.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, max, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        try {
            // Plays the current default ringtone, which AlarmModeActivity can replace through the
            // system ringtone picker.
            Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

            r = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
            // Ticks roughly every 3 s for 50 s, calling play() about 17 times, then stops the tone
            // at the end.
            alarmTimer = new CountDownTimer(50000, 3000) {
                @Override
                public void onTick(long l) {
                    r.play();
                }

                @Override
                public void onFinish() {
                    r.stop();
                }
            };
            alarmTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The timer is cancelled before stopping the tone so a later tick cannot start
                // playback again.
                alarmTimer.cancel();
                r.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by back or a rotation ends this screen's timer and tone as stop does; a rotated
        // screen starts its own.
        alarmTimer.cancel();
        r.stop();
    }
}
