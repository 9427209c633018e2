package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps from the PackageManager. Only the context is kept when it is built, so
 * it can be created in a field initializer before the activity is attached; the PackageManager is
 * asked only when a method is called.
 */
public class ApkInfoExtractor {

    Context context;

    public ApkInfoExtractor(Context context) {
        this.context = context;
    }

    /**
     * One package name per installed app that has a launcher activity, each name once, in the
     * order the PackageManager returns them.
     */
    public List<String> GetAllInstalledApkInfo() {
        List<String> apkPackageName = new ArrayList<>();

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (!apkPackageName.contains(packageName)) {
                apkPackageName.add(packageName);
            }
        }

        return apkPackageName;
    }

    /**
     * The app's label, or "" when no installed app has that package name.
     */
    public String GetAppName(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
