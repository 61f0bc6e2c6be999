package com.vondear.rxtools;

import java.io.File;

/**
 * Stand-in for RxTools' RxFileTool: deletes a file.
 */
public class RxFileTool {
    /** Deletes the file at path; false when there is none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
