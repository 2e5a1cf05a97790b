package com.rallevel.pettybourgeois.util;

import android.os.Environment;

import java.io.File;

/**
 * Files for camera shots and their crops, under external storage (covered by the FileProvider's
 * external-path). Each call gives a new file name.
 */
public class FileStorage {

    private final File mIconDir;
    private final File mCropDir;

    public FileStorage() {
        File root = new File(Environment.getExternalStorageDirectory(), "pettybourgeois");
        mIconDir = new File(root, "icon");
        mCropDir = new File(root, "crop");
    }

    /** A new file for the camera to write a photo into. */
    public File createIconFile() {
        return newFile(mIconDir, "IMG_");
    }

    /** A new file for the crop activity to write the cropped photo into. */
    public File createCropFile() {
        return newFile(mCropDir, "CROP_");
    }

    private File newFile(File dir, String prefix) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
