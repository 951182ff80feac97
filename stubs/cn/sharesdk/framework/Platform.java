// Stand-in for ShareSDK's Platform: a share target. No WeChat app is here, so every share ends in
// onError on the listener and nothing is sent.
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only title and url are read, for the log; text, image URL and share type go unused, whereas
     * ShareSDK sends them to WeChat.
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", name + ": not shared (no WeChat app): " + params.title + " " + params.url);
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("WeChat client is not installed"));
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
