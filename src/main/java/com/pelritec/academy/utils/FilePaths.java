package com.pelritec.academy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FilePaths {
    /**
     * Where a share picture is saved: the app's external pictures folder (internal files folder when
     * there is no external storage), named by the given id, e.g. .../Pictures/3f2a….jpg.
     */
    public static String getArtWorkSaveFilePath(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), "pictures");
        dir.mkdirs();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
