/*
 * Small file helpers: build a File from a path string (null when blank), test existence with null
 * allowed, and strip the last extension.
 */
package com.pelritec.academy.compresshelper;

import java.io.File;

public class FileUtil {

    public static File getFileByPath(String path) {
        return StringUtil.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    static String getNameWithoutExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names such as .nomedia whole, and a.b.jpg gives a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
