// Stand-in for the native libVLC player: it renders nothing. play() opens the media's URL as a
// player would and reports Playing on HTTP 200, EncounteredError otherwise, on the main thread.
// An opened stream counts as LENGTH ms long, and its clock runs with SystemClock while playing.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike libVLC, which signals the end of media, this stub never sends EndReached: once the clock
 * passes LENGTH, getTime stays at LENGTH and isPlaying stays true.
 */
public class MediaPlayer {
    public static final long LENGTH = 60 * 60 * 1000;

    public static class Event {
        public static final int Playing = 1;
        public static final int Stopped = 2;
        public static final int EndReached = 3;
        public static final int EncounteredError = 4;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private Media media;
    private boolean opened;
    private boolean playing;
    private boolean released;
    private long position;
    private long startedAt;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
        opened = false;
        playing = false;
        position = 0;
    }

    public void play() {
        if (opened) {
            start();
            return;
        }
        final Media opening = media;
        if (opening == null || released) {
            return;
        }
        new Thread(() -> {
            boolean ok;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(opening.getUri().toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                ok = connection.getResponseCode() == 200;
                connection.disconnect();
            } catch (IOException e) {
                ok = false;
            }
            final boolean found = ok;
            mainHandler.post(() -> {
                if (released || media != opening) {
                    return;
                }
                if (found) {
                    opened = true;
                    start();
                } else {
                    send(Event.EncounteredError);
                }
            });
        }).start();
    }

    private void start() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        send(Event.Playing);
    }

    /**
     * Unlike libVLC, which reports a Paused event, pausing here only freezes the clock and tells
     * the listener nothing.
     */
    public void pause() {
        position = getTime();
        playing = false;
    }

    public void stop() {
        opened = false;
        playing = false;
        position = 0;
        send(Event.Stopped);
    }

    public void release() {
        released = true;
        playing = false;
        listener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getLength() {
        return opened ? LENGTH : 0;
    }

    public long getTime() {
        long time = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return opened ? Math.min(time, LENGTH) : time;
    }

    public void setTime(long time) {
        position = Math.max(0, opened ? Math.min(time, LENGTH) : time);
        startedAt = SystemClock.uptimeMillis();
    }

    private void send(int type) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEvent(new Event(type));
            }
        });
    }
}
