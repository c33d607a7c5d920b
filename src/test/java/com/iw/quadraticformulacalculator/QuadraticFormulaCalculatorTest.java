/*
 * Robolectric tests drive the app's launcher activity through its real layout, menu and dialogs.
 * launcher finds the activity class from the manifest's launch intent, and start fully sets it up.
 * solve fills the three coefficient fields, presses the result button and reads the output text.
 * click presses a button of the newest dialog, runs the queued work and forgets that dialog. The
 * rating tests depend on the launch counter persisting in preferences across the several start
 * calls made inside one test.
 */
package com.iw.quadraticformulacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuadraticFormulaCalculatorTest {

    /** The process lifecycle outlives a test here; each test's application leaves it, as its process would. */
    @After
    public void leaveProcessLifecycle() {
        // Without this, observers left by earlier tests' applications would also log on ON_START,
        // and processForegroundReachesApplicationOnce would count more than one line.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((MyApplication) RuntimeEnvironment.getApplication());
    }

    /** Builds the activity that the manifest names as launcher, as Android does. */
    private static ActivityController<? extends Activity> launcher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line would then
        // throw a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent);
    }

    private static QuadraticFormulaCalculator start() throws Exception {
        // setup runs create, start, resume and makes the activity visible; the cast fails if the
        // launcher is another activity class.
        return (QuadraticFormulaCalculator) launcher().setup().get();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The dialog runs its button listener and dismissal through messages on the main looper,
        // so idling here makes the preference writes happen before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the latest dialog lets later assertNull checks see only dialogs opened by later
        // launches.
        ShadowDialog.reset();
    }

    private static String solve(QuadraticFormulaCalculator activity, String a, String b, String c) {
        activity.coefficientA.setText(a);
        activity.coefficientB.setText(b);
        activity.coefficientC.setText(c);
        activity.findViewById(R.id.res).performClick();
        return activity.value.getText().toString();
    }

    @Test
    public void startsWithApplicationLayoutAndBanner() throws Exception {
        QuadraticFormulaCalculator activity = start();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity.coefficientA instanceof EditText && activity.copy != null && activity.share != null);
        TextView banner = activity.findViewById(R.id.advt);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void bannerIsGoneWithoutNetwork() throws Exception {
        ActivityController<? extends Activity> controller = launcher();
        ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network state is changed after the activity is built but before setup, so its
        // creation code already sees no active network.
        shadowOf(manager).setActiveNetworkInfo(null);
        TextView banner = controller.setup().get().findViewById(R.id.advt);
        assertEquals(View.GONE, banner.getVisibility());
        // Empty text shows that the banner was hidden without ever being asked to load.
        assertEquals("", banner.getText().toString());
    }

    @Test
    public void processForegroundReachesApplicationOnce() throws Exception {
        // Creating the startup provider under the app's authority runs its initializers, so that
        // activity starts are reported to the process lifecycle and reach the application's
        // observer.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.iw.quadraticformulacalculator.androidx-startup");
        start();
        assertEquals(1, ShadowLog.getLogsForTag("MyApplication").size());
    }

    @Test
    public void solvesEachKindOfEquation() throws Exception {
        QuadraticFormulaCalculator activity = start();
        // Discriminant 9 - 8 = 1, so the roots are (3 ± 1) / 2, giving 1.0 and 2.0.
        String two = solve(activity, "1", "-3", "2");
        assertTrue(two, two.startsWith("The equation contains two roots.") && two.contains("X1: 1.0") && two.contains("X2: 2.0"));
        // Discriminant 4 - 4 = 0 gives the single root 2 / 2 = 1.0.
        String one = solve(activity, "1", "-2", "1");
        assertTrue(one, one.startsWith("The equation contains only one root.") && one.contains("X: 1.0"));
        // Discriminant 4 - 20 = -16, so the roots are -1 ± 2i.
        String complex = solve(activity, "1", "2", "5");
        assertTrue(complex, complex.contains("X1: -1.0 + i2.0") && complex.contains("X2: -1.0 - i2.0"));
        // An empty a counts as zero, which leaves 2x - 4 = 0 and x = 2.0, and the empty field is
        // filled with "0".
        assertEquals("Linear equation contains only one root: 2.0", solve(activity, "", "2", "-4"));
        assertEquals("0", activity.coefficientA.getText().toString());
        // 0x + 5 = 0 has no solution, while 0x + 0 = 0 below holds for every x.
        assertEquals("Linear equation has no solution.", solve(activity, "0", "0", "5"));
        assertEquals("Linear equation has infinitely many solutions.", solve(activity, "", "0", "0"));
    }

    @Test
    public void refusesMissingCoefficients() throws Exception {
        QuadraticFormulaCalculator activity = start();
        // With two fields empty, nothing is written to the result, and each empty field gets its
        // own error message.
        assertEquals("", solve(activity, "1", "", ""));
        assertEquals("Please Input some value", activity.coefficientB.getError().toString());
        assertEquals("Please Input some value", activity.coefficientC.getError().toString());
        // With only c empty, the result text starts with "Error: " instead.
        assertTrue(solve(activity, "1", "2", "").startsWith("Error: "));
    }

    @Test
    public void copiesResultToClipboard() throws Exception {
        QuadraticFormulaCalculator activity = start();
        String result = solve(activity, "1", "-3", "2");
        activity.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesResult() throws Exception {
        QuadraticFormulaCalculator activity = start();
        String result = solve(activity, "1", "-2", "1");
        activity.share.performClick();
        // The share button wraps an ACTION_SEND intent in a chooser, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(result, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuSharesLinkOpensPolicyAndRates() throws Exception {
        QuadraticFormulaCalculator activity = start();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check Quadratic Formula Calculator In - https://play.google.com/store/apps/details?id=com.iw.quadraticformulacalculator",
                send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.pp);
        // The privacy policy item starts a view intent whose data is the policy's address.
        assertEquals("https://developer.example/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate);
        // The menu's rate item opens the dialog at once, even though this is only the first
        // launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateDialogFromThirdLaunchUntilRated() throws Exception {
        start();
        start();
        // After two launches the count is 2, below the threshold of 3.
        assertNull(ShadowDialog.getLatestDialog());
        Activity third = start();
        // Rating opens the store listing for this package and sets the stop flag.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.iw.quadraticformulacalculator",
                shadowOf(third).getNextStartedActivity().getDataString());
        start();
        // A fourth launch returns early on the stop flag, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogRemindsLaterOrStopsOnNoThanks() throws Exception {
        start();
        start();
        start();
        // Remind me later resets the count to 0, so the next two launches bring it to 1 and 2
        // without a dialog.
        click(AlertDialog.BUTTON_NEUTRAL);
        start();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // The third launch after the reset brings the count back to 3 and the dialog shows again.
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Once No, thanks has set the stop flag, launches no longer even raise the counter.
        for (int i = 0; i < 3; i++) {
            start();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
