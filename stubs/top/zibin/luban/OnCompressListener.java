package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener (the code also named it j.a.a.f_2): called on the main
 * thread when compressing starts, with each compressed file, or with the error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
