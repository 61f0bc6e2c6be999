/*
 * Reads a file from the app's assets and returns it as one string by concatenating its lines.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * asset文件读取类
 */
public class AssetReader {

    /**
     * 读取asset目录下文件。
     * @return content
     */
    public static String readAssetAsString(Context context, String file) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    manager.open(file)));
            String line;

            // readLine strips line terminators and nothing adds them back, so a file holding a,
            // newline, b comes back as "ab".
            while (true) {
                line = bf.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
