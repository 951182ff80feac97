// Stand-in for PictureSelector 2.x: the fluent entry point. Picking and preview open the plain
// PicturePickerActivity of this stand-in instead of the library's gallery screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The engine last handed in; the picker and preview screens draw through it. */
    static ImageEngine engine;

    private final Activity activity;
    private int themeId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector themeStyle(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** The stand-in preview has no download action, so there is nothing to switch off. */
    public PictureSelector isNotPreviewDownload(boolean notDownload) {
        return this;
    }

    public PictureSelector loadImageEngine(ImageEngine imageEngine) {
        engine = imageEngine;
        return this;
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, themeId);
    }

    /** No camera here: the stand-in offers the same file list, one file to a pick. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, themeId).maxSelectNum(1);
    }

    /** Shows the medias' pictures one to a page, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PicturePickerActivity.class);
        intent.putExtra(PicturePickerActivity.EXTRA_PREVIEW, true);
        intent.putExtra(PicturePickerActivity.EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(PicturePickerActivity.EXTRA_MEDIA, new ArrayList<>(medias));
        intent.putExtra(PicturePickerActivity.EXTRA_THEME, themeId);
        activity.startActivity(intent);
    }

    /** The picks returned by the picker screen; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(PicturePickerActivity.EXTRA_MEDIA);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
