/*
 * Runs a permission request for another screen and reports the outcome through the activity
 * result. A caller starts it with startActivityForResult, which packs the permission names into
 * the intent. Each onResume reads them back and either finishes at once with PERMISSIONS_GRANTED
 * when nothing is missing, or asks the system. onRequestPermissionsResult then either finishes as
 * granted, or clears isRequireCheck and shows the missing-permission dialog. Leaving through 退出 or
 * Back finishes with PERMISSIONS_DENIED.
 */
package com.rallevel.pettybourgeois.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.rallevel.pettybourgeois.util.PermissionsChecker;

/**
 * Asks for the permissions it is started with and answers the caller's onActivityResult with
 * PERMISSIONS_GRANTED (0) when all are granted, or PERMISSIONS_DENIED (1) when the user gives up.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    /**
     * Request code used only for the system permission dialog; it is separate from the requestCode
     * the caller passes, which Android hands back to the caller with the result.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Intent key under which the String[] of permission names travels from startActivityForResult
     * to getPermissions.
     */
    private static final String EXTRA_PERMISSIONS = "com.rallevel.pettybourgeois.permission.extra_permission";

    private PermissionsChecker mChecker;
    /**
     * False right after a refusal, so the onResume that follows the system dialog does not ask
     * again; the next onResume (e.g. back from the app's settings page) checks again.
     */
    private boolean isRequireCheck;

    /**
     * The requestCode belongs to the caller and comes back to its onActivityResult together with
     * PERMISSIONS_GRANTED or PERMISSIONS_DENIED; any number of permission names may be passed.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChecker = new PermissionsChecker(this);
        // Starts armed, so the first onResume after creation performs the check.
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs here rather than in onCreate so that it repeats whenever the screen comes
        // back to the front, for example after the user changed permissions in the system
        // settings.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both conditions must hold: a different request code or any denied entry falls through to
        // the dialog branch. For example, grantResults {GRANTED, DENIED} gives false and shows the
        // dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * An empty array counts as not granted, so success is reported only when there is at least one
     * entry and none of the entries is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains the refusal: 退出 gives up with PERMISSIONS_DENIED, 设置 opens the app's settings
     * page, and coming back re-checks in onResume.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSIONS_DENIED);
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        // Opens the system details page of this package through a package: URI, where the user can
        // switch permissions on. This activity is not finished, so onResume checks again when the
        // user comes back.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back counts as giving up and answers PERMISSIONS_DENIED.
        setResult(PERMISSIONS_DENIED);
        finish();
    }
}
