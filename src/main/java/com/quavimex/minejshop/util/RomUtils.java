/*
 * Detects vendor ROMs on the running device. isMeizu looks for a hasSmartBar method on
 * android.os.Build by reflection. isMiui reads the system build.prop and returns true when any one
 * of three MIUI keys is present. Any exception or read failure counts as not that ROM.
 */
package com.quavimex.minejshop.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {
    public static boolean isMeizu(){
        boolean result = false;
        try{
            // getMethod throws NoSuchMethodException when the method is absent, and the catch
            // turns that into false.
            Method getSmartBarHeight = Build.class.getMethod("hasSmartBar");
            if(getSmartBarHeight!=null) {
                result = true;
            }
        }catch(Exception ignored){

        }
        return result ;
    }

    private static boolean hasSystemProperty(String... propertyNames) {
        if (propertyNames == null || propertyNames.length == 0) {
            return false;
        }

        try {
            // The file is read again on every call; nothing is cached.
            BuildProp prop = BuildProp.load();
            for (String propertyName : propertyNames) {
                String value = prop.getProp(propertyName);
                // Only the presence of the key counts; its value is never inspected.
                if (value != null) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    private static final class BuildProp {
        private final Properties props;

        private BuildProp() throws IOException {
            props = new Properties();
            // Environment.getRootDirectory() is the system partition, so this reads the system's
            // build.prop.
            props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        public static BuildProp load() throws IOException {
            return new BuildProp();
        }

        public String getProp(String name) {
            return props.getProperty(name);
        }
    }
    public static boolean isMiui() {
        return hasSystemProperty(
                "ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage");
    }
}
