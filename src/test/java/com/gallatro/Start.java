package com.gallatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;

/** The start (see README): launches the app, plays -Dsteps, prints the screen, saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    ActivityController<? extends Activity> controller;

    void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gallatro");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() reports the one chosen.
        ApiServer api = new ApiServer(0);
        System.setProperty("api", api.url());
        // The default is a 360x640 dp xhdpi screen, which is 720x1280 px.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        launch();
        // The leading comma puts an empty step first, which only waits and answers consent after
        // launch: steps agree,tap give "", agree, tap. With no steps, "," splits to nothing, so
        // the loop never runs.
        for (String step : ("," + System.getProperty("steps", "")).split(",")) {
            Activity activity = controller.get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            switch (step) {
                case "agree" -> {
                    ((CompoundButton) dialog.findViewById(R.id.trafficSwitch)).setChecked(true);
                    dialog.findViewById(R.id.termsAgree).performClick();
                }
                case "cancel" -> dialog.cancel();
                case "tap" -> activity.findViewById(R.id.vpnBtnClick).performClick();
                case "hold" -> activity.findViewById(R.id.statusLayout).performLongClick();
                case "select" -> {
                    activity.findViewById(R.id.countriesSpinner).performClick();
                    // Lets the spinner's list dialog appear before its second entry, position 1,
                    // is clicked.
                    Device.run(100, () -> false);
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
                }
                case "auto" -> {
                    activity.findViewById(R.id.menu).performClick();
                    // Robolectric records the started SettingsActivity without launching it, so it
                    // is built here from that intent and a switch in it is toggled.
                    Intent settings = shadowOf(activity).getNextStartedActivity();
                    ViewGroup screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findViewById(android.R.id.content);
                    ((CompoundButton) ((ViewGroup) screen.getChildAt(0)).getChildAt(0)).toggle();
                }
                case "restart" -> launch();
                case "notun" -> Device.tun = false;
                case "error" -> api.error = 503;
                // Unknown names, including the empty first step, change nothing but still get the
                // wait and consent handling below.
                default -> { }
            }
            Device.run(1500, () -> false);
            // the user allows the device's VPN consent screen
            ShadowActivity.IntentForResult consent = shadowOf(controller.get()).getNextStartedActivityForResult();
            // A negative requestCode marks a launch that expects no result, so it is not answered.
            if (consent != null && consent.requestCode >= 0) {
                // From now on prepare() returns null, meaning consent is already given, so the app
                // is not asked again.
                ShadowVpnService.setPrepareResult(null);
                shadowOf(controller.get()).receiveResult(consent.intent, Activity.RESULT_OK, null);
                Device.run(1500, () -> false);
            }
        }
        System.out.println("VPN state: " + GallaTroApplication.instance.vpnManager.state + (controller.get().isFinishing() ? ", screen closed" : ""));
        View screen = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        print(screen);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            print(top);
            // Centres the dialog: a 720x1280 screen and a 600x400 dialog shift the canvas by 60,
            // 440.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Prints non-empty texts depth first; a view that is not VISIBLE hides its whole subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView text && text.length() > 0) {
            System.out.println(text.getText());
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
