/*
 * Starts the app as the launcher would under Robolectric, then reports what its first screen
 * shows. start() looks up the package's launch intent and resolves its component to an Activity
 * class. It opens that class through the inherited launch helper, prints each visible non-empty
 * text found by walking the decor view with printTexts, and renders the same decor view into a PNG
 * under target.
 */
package com.ralmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as the README runs it: the backend stand-in runs, and the launcher activity
 * named in the manifest opens as Android would open it. Prints the texts on the screen and writes
 * target/start-screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is null when the manifest names no launcher activity, which ends the
        // test with a NullPointerException; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(type, launcher);
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + "; on the screen:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the view must already be measured; a
        // zero width or height makes createBitmap throw. The qualifiers give a 360 by 640 dp
        // screen at xhdpi, 2 px per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks depth first through every group. A child of a hidden group is still visited, but
     * isShown is false for it, so only texts a user could see are printed.
     */
    private static void printTexts(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
