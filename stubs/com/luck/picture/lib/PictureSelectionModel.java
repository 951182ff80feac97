// Stand-in for PictureSelector 2.x PictureSelectionModel: the picking options, ending in forResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity activity;
    private final int chooseMode;
    private final int themeId;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int chooseMode, int themeId) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.themeId = themeId;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine imageEngine) {
        PictureSelector.engine = imageEngine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Opens the picker; the picks come back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PicturePickerActivity.class);
        intent.putExtra(PicturePickerActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PicturePickerActivity.EXTRA_MAX, maxSelectNum);
        intent.putExtra(PicturePickerActivity.EXTRA_THEME, themeId);
        activity.startActivityForResult(intent, requestCode);
    }
}
