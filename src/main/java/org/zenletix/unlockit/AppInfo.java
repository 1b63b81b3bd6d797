/*
 * Static helpers that read device and package facts: CPU and kernel details from files under
 * /proc, build fields, the package's version and manifest meta-data through the package manager,
 * network state, and short toasts. The /proc and package readers catch the failures they expect,
 * print the stack trace and fall back to "", 0 or null rather than throwing.
 */
package org.zenletix.unlockit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts about the device and the installed package.
 */
class AppInfo {

    /**
     * The value of the first "Hardware" or "model name" line of /proc/cpuinfo, or "" when none.
     */
    static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // Keeps the text after the first colon, trimmed, so "Hardware\t: X" gives "X";
                    // a matching line with no colon gives indexOf -1, so the whole line is kept.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when neither prefix occurs in the file or the file cannot be read.
        return "";
    }

    /**
     * The kernel version from /proc/version, the Android release, the model and the build's
     * display id.
     */
    static String[] getVersionInfo() {
        String kernel = "";
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            // The third whitespace-separated word of the first line is the kernel release, so
            // "Linux version 4.9.1 (...)" gives "4.9.1"; an empty file makes readLine return null,
            // and the split then throws, which the broad catch below turns into an empty kernel
            // field.
            String[] words = reader.readLine().split("\\s+");
            kernel = words.length > 2 ? words[2] : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The build fields are read after the try, so they are returned even when /proc/version
        // cannot be read.
        return new String[] {kernel, Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY};
    }

    static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 stands for a package the manager could not find.
        return info == null ? 0 : info.versionCode;
    }

    static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only; each version getter calls this and
            // makes its own lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The application meta-data CHANNEL from the manifest.
     */
    static String getChannelId(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without a meta-data bundle the
            // chained get throws, and the catch returns "".
            Object channel = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("CHANNEL");
            return String.valueOf(channel);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The model, the Android release and the app's version name, joined by commas.
     */
    static String getDeviceInfo(Context context) {
        // For example, model "M1", release "10" and version "1.2" give "M1,10,1.2"; a package that
        // cannot be found leaves the last field empty.
        return Build.MODEL + "," + Build.VERSION.RELEASE + "," + getVersionName(context);
    }
}
