// Stand-in for the NetEase IM UI kit's ImageUtil: the size a picture message's thumbnail gets.
package com.netease.nim.uikit.common.util.media;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static class ImageSize {
        public int width;
        public int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Keeps the picture's proportions with its long edge at most maxEdge; a short edge under
     * minEdge is raised to minEdge, and the long edge is then cut at maxEdge.
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) minEdge, (int) minEdge);
        }
        float longEdge = Math.max(srcWidth, srcHeight);
        float shortEdge = Math.min(srcWidth, srcHeight);
        float scale = Math.min(1f, maxEdge / longEdge);
        if (shortEdge * scale < minEdge) {
            scale = minEdge / shortEdge;
        }
        return new ImageSize((int) Math.min(srcWidth * scale, maxEdge), (int) Math.min(srcHeight * scale, maxEdge));
    }
}
