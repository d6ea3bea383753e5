/*
 * Builds an HVideoInfo from the title and episode and returns through the callback the address it
 * gives for that episode.
 */
package util;

import com.priviren.heiheinovel.model.HVideoInfo;

/**
 * Resolves the address of one episode of a video by its title, with the rule of
 * HVideoInfo.getVideoUrl. Episodes are numbered from 1.
 */
public class VideoUrlLoader {

    public interface Callback {
        void onSuccess(String url);

        void onError(String msg);
    }

    public static void load(String title, int episode, Callback callback) {
        // Synchronous: onSuccess runs before load returns, and onError is never called here. The
        // episode becomes a 0-based index, so episode 1 asks getVideoUrl for index 0.
        callback.onSuccess(new HVideoInfo(null, title, episode, 0).getVideoUrl(episode - 1));
    }
}
