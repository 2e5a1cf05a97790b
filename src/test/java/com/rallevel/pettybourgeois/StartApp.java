/*
 * Boots the app the way a launcher would and records its first screen. The package manager is
 * asked which activity in the app's own package answers MAIN with the LAUNCHER category. That
 * class is then built through its lifecycle, its HTTP calls are settled, and show() renders the
 * decor view to a PNG and prints every visible text. Native graphics mode makes the drawing real
 * pixels, and the qualifiers set a 360x640dp xhdpi screen for it.
 */
package com.rallevel.pettybourgeois;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start (README: mvn -B test -Dtest=StartApp): the backend stand-in comes up, the manifest's
 * launcher activity starts, and what its screen shows goes to target/start.png and the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        // setPackage limits the query to this app, so launcher activities of other installed
        // packages cannot be matched.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // The screenshot is taken only after pending calls are answered and their main-thread
        // posts have run, so it shows what those responses put on screen.
        Settle.all();
        show(activity, new File("target/start.png"));
    }

    /** Writes the activity's window as a PNG and prints its visible texts. */
    static void show(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's current laid-out width and height, which depend on the
        // configured screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing; the result of mkdirs is ignored, so an existing
        // directory is fine.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped as a whole.
        if (!view.isShown()) return;
        // Empty texts are left out, so the console lists only views that actually show something.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
