/*
 * A foreground service that keeps the R.raw.mute_voice track playing in a loop through a
 * MediaPlayer. onCreate builds the player and puts the service in the foreground with a
 * notification. Each start command plays the track on a worker thread. onDestroy stops and
 * releases the player, leaves the foreground and starts the service again. startPlaySong,
 * stopPlaySong and onDestroy share the service's lock, so a late start thread cannot reach a
 * released player.
 */
package com.lanvalor.nbunicomcitydistributiondriver.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseApplication;

public class PlayerMusicService extends Service implements
        MediaPlayer.OnCompletionListener {

    private static String TAG = "PlayerMusicService";

    /**
     * Used as the notification id and, as the string "18", as the channel id.
     */
    public static final int NOTIFICATION_ID = 18;
    /**
     * Null between stopPlaySong() and the next startPlaySong(); every access outside onCreate
     * holds the service's lock.
     */
    private MediaPlayer mMediaPlayer;
    // Set by onDestroy; start threads still queued then play nothing.
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate only prepares the player; playback begins with the first start command.
        mMediaPlayer = MediaPlayer.create(BaseApplication.getContext(), R.raw.mute_voice);
        // While looping is on, MediaPlayer does not report completion, so onCompletion does not
        // fire for this player.
        mMediaPlayer.setLooping(true);
        mMediaPlayer.setOnCompletionListener(this);

        // Below API 18 the service enters the foreground with an empty Notification; from API 18
        // on, a full notification is built below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification must belong to a channel, so the low-importance
            // channel is created first; creating an existing channel again does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID), getString(R.string.app_name) + "运行中", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), String.valueOf(NOTIFICATION_ID));
            Notification notification = builder.setContentTitle(getString(R.string.app_name) + "持续服务中...").setContentText("如果您有运输中订单不建议关闭应用，否则会影响您订单的运输轨迹").
                    setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher)).
                    setSmallIcon(R.mipmap.ic_launcher_small).setWhen(System.currentTimeMillis()).
                    setTicker("您有新的消息").setAutoCancel(true).build();
            // notify and startForeground use the same id, so one notification entry is shown, not
            // two.
            notificationManager.notify(NOTIFICATION_ID, notification);
            startForeground(NOTIFICATION_ID, notification);

        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command spawns a new thread that starts playback; the threads and onDestroy
        // take turns on the player. START_STICKY asks the system to recreate the service after it
        // is killed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startPlaySong();
            }
        }).start();
        return START_STICKY;
    }


    /**
     * Shares the lock with onDestroy, so the destroyed check and the start happen with no release
     * in between.
     */
    private synchronized void startPlaySong() {
        // The player is null after stopPlaySong(), so a new one is created, unless the service is gone.
        if (destroyed) {
            return;
        }
        // create returns an already prepared player, so start can follow directly.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(BaseApplication.getContext(), R.raw.mute_voice);
            mMediaPlayer.start();
            Log.d(TAG, "启动后台播放音乐");
        } else {
            mMediaPlayer.start();
            Log.d(TAG, "重启后台播放音乐");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pause and then stopPlaySong run on the same lock, which is re-entrant, after the flag is
        // set; a start thread waiting on the lock then returns without touching the player.
        synchronized (this) {
            destroyed = true;
            mMediaPlayer.pause();
            stopPlaySong();
        }
        // true also removes the foreground notification.
        stopForeground(true);
        // Restart itself so playback keeps the process alive
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), PlayerMusicService.class));
        } else {
            startService(new Intent(getApplicationContext(), PlayerMusicService.class));
        }

    }

    /**
     * Stops before releasing, then nulls the field, so no later caller reaches a released player.
     */
    private synchronized void stopPlaySong() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Calls startPlaySong on the callback thread, so its lock and destroyed check apply here too.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        startPlaySong();
    }
}
