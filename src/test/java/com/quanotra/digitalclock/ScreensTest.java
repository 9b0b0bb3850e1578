/*
 * Drives the app's screens through Robolectric the way a user would, then checks what the platform
 * recorded: intents an activity started, the latest dialog or toast, saved preferences and log
 * lines. Posted work, such as dialog button handling and delayed actions, runs only when a test
 * idles the main looper, so the helpers pair clicks with idle calls. Tests that depend on
 * preferences or Constants.adCallCount set them first. Typefaces are compared with assertSame,
 * because Fonts returns one cached object per file name.
 */
package com.quanotra.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.Dashboard.DashboardActivity;
import com.quanotra.digitalclock.Dashboard.DateFormatActivity;
import com.quanotra.digitalclock.Dashboard.FontStyleActivity;
import com.quanotra.digitalclock.Dashboard.SettingActivity;
import com.quanotra.digitalclock.Dashboard.Splash;
import com.quanotra.digitalclock.clock.LedWPservice;
import com.quanotra.digitalclock.util.Constants;
import com.quanotra.digitalclock.util.Fonts;
import com.quanotra.digitalclock.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The launcher app's jobs, each run as a user runs it: launched activities, clicked views and
 * dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Every preference key the screens use is this prefix plus a name, for example KEY +
     * "TextSize".
     */
    private static final String KEY = "LED Minimal Clock: PREF_";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store page address with this app's package name appended. View intents and share text
     * are compared against it.
     */
    private final String storeLink = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    private static <T extends Activity> T launch(Class<T> type) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are laid out and clickable.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Passing the intent lets the activity read what it was started with, as it would when another
     * screen opens it.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        // Advances the main-looper clock by millis and runs every task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog clickAndGetDialog(Activity activity, int id) {
        // The click must show its dialog synchronously, or an older dialog is returned.
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent confirm(Activity activity, AlertDialog dialog) {
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Returns null if the positive button started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    // A dialog hands its button clicks on through the main looper.
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, AppUtils.isNetworkAvailable returns false, and so does
        // canShowAds. Call this before launching any screen that checks.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherEntryShowsSplashThenDashboard() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity in the manifest must be Splash.
        assertEquals(Splash.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        // visible is not called yet, so the window is not shown and the logo animation that leads
        // on to the dashboard has not started.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create().start().resume();
        Splash splash = controller.get();
        // assertSame holds because Fonts caches one Typeface per file name.
        assertSame(Fonts.loadTypeface(app, "f1.ttf"), ((TextView) splash.findViewById(R.id.txt_logo)).getTypeface());
        // By the end of resume, the app_ID resource must have reached MobileAds.
        assertEquals(app.getString(R.string.app_ID), MobileAds.appId);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once the window shows, the logo animation runs to its end.
        controller.visible();
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After starting the dashboard, the splash finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensWallpaperChooserOnTheClock() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        dashboard.findViewById(R.id.txt_Start).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The component extra names LedWPservice, so the chooser opens on the clock wallpaper
        // itself.
        assertEquals(new ComponentName(dashboard, LedWPservice.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsRowOpensSettings() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        dashboard.findViewById(R.id.txt_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsStoreLinkFromBothScreens() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        dashboard.findViewById(R.id.txt_share).performClick();
        // The dashboard first shows a progress dialog and defers the share.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // 200 ms of looper time is enough for the deferred share to run and for the wait dialog to
        // close.
        idle(200);
        assertFalse(wait.isShowing());
        assertShareChooser(shadowOf(dashboard).getNextStartedActivity());

        SettingActivity settings = launch(SettingActivity.class);
        // From settings, the chooser starts at once, with no wait dialog and no idling.
        settings.findViewById(R.id.txt_share).performClick();
        assertShareChooser(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Checks the shape AppUtils.shareApp builds: a chooser that wraps a plain-text send whose text
     * contains the store link.
     */
    private void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storeLink));
    }

    @Test
    public void moreAppsOpensPublisherListingFromBothScreens() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // The two screens use different ids for the same row, txt_more_app and txt_moreApp. On
        // both, confirming opens more_apps_link unchanged.
        assertEquals(app.getString(R.string.more_apps_link),
                confirm(dashboard, clickAndGetDialog(dashboard, R.id.txt_more_app)).getDataString());
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals(app.getString(R.string.more_apps_link),
                confirm(settings, clickAndGetDialog(settings, R.id.txt_moreApp)).getDataString());
    }

    @Test
    public void disclaimerShowsMessageAndCloses() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        AlertDialog dialog = clickAndGetDialog(dashboard, R.id.txt_Disclaimer);
        // The title and message come from the Disclaimer string resources.
        assertEquals(app.getString(R.string.Disclaimer), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.Disclaimer_msg), shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksToRateAndEitherAnswerCloses() {
        DashboardActivity rating = launch(DashboardActivity.class);
        // Back does not close the dashboard at once; it shows a rate dialog titled Rate.
        rating.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate", shadowOf(dialog).getTitle().toString());
        assertFalse(rating.isFinishing());
        // Rate starts a view of the store page and then finishes the activity, the way
        // MessageDialogs.showConfirmDialog does with finishAfter true.
        assertEquals(storeLink, confirm(rating, dialog).getDataString());
        assertTrue(rating.isFinishing());

        // A fresh dashboard is needed, because the first one is already finishing.
        DashboardActivity declining = launch(DashboardActivity.class);
        declining.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Declining opens nothing, yet the activity still finishes.
        assertNull(shadowOf(declining).getNextStartedActivity());
        assertTrue(declining.isFinishing());
    }

    @Test
    public void bannersShowOnlineOnEveryScreen() {
        // The dashboard puts its banner in a frame, while the other screens use a linear layout
        // with the id layout.
        FrameLayout slot = launch(DashboardActivity.class).findViewById(R.id.fl_adplaceholder);
        // Ad loading posts its work, so the slot fills only after idling.
        idle(0);
        assertTrue(((AdView) slot.getChildAt(0)).getChildCount() > 0);
        for (Class<? extends Activity> screen : List.of(SettingActivity.class, FontStyleActivity.class, DateFormatActivity.class)) {
            LinearLayout container = launch(screen).findViewById(R.id.layout);
            idle(0);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertTrue(((AdView) container.getChildAt(0)).getChildCount() > 0);
        }
    }

    @Test
    public void offlineShowsPromoOnDashboardAndHidesOtherBanners() {
        // Must run before any launch, because each screen checks the network while it starts.
        goOffline();
        FrameLayout slot = launch(DashboardActivity.class).findViewById(R.id.fl_adplaceholder);
        idle(0);
        // Offline, the dashboard adds no AdView and shows the promo_banner drawable as the frame
        // background instead.
        assertEquals(0, slot.getChildCount());
        assertEquals(R.drawable.promo_banner, shadowOf(slot.getBackground()).getCreatedFromResId());
        for (Class<? extends Activity> screen : List.of(SettingActivity.class, FontStyleActivity.class, DateFormatActivity.class)) {
            LinearLayout container = launch(screen).findViewById(R.id.layout);
            idle(0);
            // The other screens hide the whole banner container.
            assertEquals(View.GONE, container.getVisibility());
        }
    }

    @Test
    public void colourPickersOpenOnShownColourAndSaveItOpaque() {
        // The text colour stays at its default; the background has one saved.
        PreferenceHelper.putInt(app, KEY + "BGCOLOR", 0xFF123456);
        SettingActivity settings = launch(SettingActivity.class);
        // Each pair holds the row that opens a picker and the frame that shows its current colour.
        int[][] pickers = {{R.id.lin_lay_textColor, R.id.frame_text_color}, {R.id.lin_lay_bgColor, R.id.frame_bg_color}};
        String[] keys = {"TEXTCOLOR", "BGCOLOR"};
        for (int p = 0; p < pickers.length; p++) {
            int shown = ((ColorDrawable) settings.findViewById(pickers[p][1]).getBackground()).getColor();
            // When the key is missing, the default is the shown colour itself, so the text colour
            // only has to match itself. The background must equal the saved 0xFF123456.
            assertEquals(PreferenceHelper.getInt(app, KEY + keys[p], shown), shown);
            AlertDialog dialog = clickAndGetDialog(settings, pickers[p][0]);
            // Collected depth first, which yields the bars in the order ColorPickerDialog adds
            // them: alpha, red, green, blue.
            List<SeekBar> bars = seekBars(dialog.getWindow().getDecorView(), new ArrayList<>());
            int[] picked = {0x80, 0xFF, 0x00, 0x00};
            for (int i = 0; i < 4; i++) {
                // For the background, 0xFF123456 must give bars 0xFF, 0x12, 0x34 and 0x56.
                assertEquals((shown >>> (24 - 8 * i)) & 0xFF, bars.get(i).getProgress());
                // Setting progress fires the dialog's listener, as a drag would.
                bars.get(i).setProgress(picked[i]);
            }
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            // The dialog hands over 0x80FF0000. The value saved has alpha 0xFF, giving 0xFFFF0000,
            // while the frame is painted with the picked alpha.
            assertEquals(0xFFFF0000, PreferenceHelper.getInt(app, KEY + keys[p], 0));
            assertEquals(0x80FF0000, ((ColorDrawable) settings.findViewById(pickers[p][1]).getBackground()).getColor());
        }
    }

    private static List<SeekBar> seekBars(View view, List<SeekBar> found) {
        // Walks the tree depth first, with children in index order, and appends every SeekBar it
        // finds to the list it returns.
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void textSizeSliderShowsSavedSizeAndSavesMoves() {
        PreferenceHelper.putInt(app, KEY + "TextSize", 40);
        // The text size control is found as a plain SeekBar, and its progress is the size itself.
        SeekBar slider = launch(SettingActivity.class).findViewById(R.id.slider_text_size);
        assertEquals(40, slider.getProgress());
        // The change listener saves right away, and apply updates memory immediately, so the next
        // read already sees 45.
        slider.setProgress(45);
        assertEquals(45, PreferenceHelper.getInt(app, KEY + "TextSize", 0));
    }

    @Test
    public void fontPickSavesItsNameAndSettingsShowsIt() {
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.lin_lay_FontActivity).performClick();
        // The click's intent is captured and then used to build the font screen, as the platform
        // would.
        Intent open = shadowOf(settings).getNextStartedActivity();
        FontStyleActivity fonts = launch(FontStyleActivity.class, open);
        ListView list = fonts.findViewById(R.id.lv_Categories);
        String[] names = app.getResources().getStringArray(R.array.array_font);
        assertEquals(names.length, list.getAdapter().getCount());
        // With no recycled view, getView inflates a new row. CategoryAdapter sets its sample
        // typeface from the row's name, here names[1].
        TextView sample = list.getAdapter().getView(1, null, list).findViewById(R.id.txt_sample);
        assertSame(Fonts.loadTypeface(app, names[1]), sample.getTypeface());

        // Picking row 2 saves that font's file name as text and closes the font screen.
        shadowOf(list).performItemClick(2);
        assertEquals(names[2], PreferenceHelper.getString(app, KEY + "TextStyle", null));
        assertTrue(fonts.isFinishing());
        // Delivering the result makes settings reread the saved font and apply it to txt_data.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, null);
        assertSame(Fonts.loadTypeface(app, names[2]), ((TextView) settings.findViewById(R.id.txt_data)).getTypeface());
    }

    @Test
    public void datePickSavesItsIndexAndSettingsShowsIt() {
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.lin_lay_dateFormatActivity).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        DateFormatActivity formats = launch(DateFormatActivity.class, open);
        ListView list = formats.findViewById(R.id.lv_Categories);
        String[] patterns = app.getResources().getStringArray(R.array.array_date_format);
        assertEquals(patterns.length, list.getAdapter().getCount());
        // A date row shows the formatted current date as its name and the pattern itself as its
        // sample.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals(new SimpleDateFormat(patterns[3]).format(new Date()), ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(patterns[3], ((TextView) row.findViewById(R.id.txt_sample)).getText().toString());

        // The date screen saves the row index as an int, not the pattern text.
        shadowOf(list).performItemClick(3);
        assertEquals(3, PreferenceHelper.getInt(app, KEY + "DATEFORMAT", 0));
        assertTrue(formats.isFinishing());
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, null);
        // Settings turns the saved index 3 back into its pattern for display.
        assertEquals(patterns[3], ((TextView) settings.findViewById(R.id.txt_date_format)).getText().toString());
    }

    @Test
    public void switchesShowAndSaveTheirState() {
        // The date switch gets a saved false; every other switch starts from its default.
        PreferenceHelper.putBoolean(app, KEY + "IS_DATE_SHOW", false);
        SettingActivity settings = launch(SettingActivity.class);
        int[] ids = {R.id.switch_glow, R.id.switch_auto_change, R.id.switch_Hour, R.id.switch_Second, R.id.switch_date, R.id.switch_day_week};
        String[] keys = {"TextGlow", "ISNIGHT_MODE", "IS24HOUR", "IS_SECOND_SHOW", "IS_DATE_SHOW", "IS_DAYWEEK_SHOW"};
        // Expected starting states: true only for seconds and day of week, and false for the date
        // because of the value saved above.
        boolean[] shown = {false, false, false, true, false, true};
        for (int i = 0; i < ids.length; i++) {
            android.widget.Switch toggle = settings.findViewById(ids[i]);
            // The key serves as the assertion message, so a failure names the switch.
            assertEquals(keys[i], shown[i], toggle.isChecked());
            // A click toggles the switch, and its listener saves the new state.
            toggle.performClick();
            // The read falls back to the old state, so the check fails when nothing was saved.
            assertEquals(keys[i], !shown[i], PreferenceHelper.getBoolean(app, KEY + keys[i], shown[i]));
        }
        // The hour switch went from off to on in the loop, so the sample time is now shown in
        // 24-hour form.
        assertEquals("13:00", ((TextView) settings.findViewById(R.id.txt_24hour)).getText().toString());
    }

    @Test
    public void resetRestoresDefaultsButKeepsDateFormat() {
        PreferenceHelper.putInt(app, KEY + "TEXTCOLOR", Color.RED);
        PreferenceHelper.putInt(app, KEY + "TextSize", 50);
        PreferenceHelper.putBoolean(app, KEY + "TextGlow", true);
        // savePreference stores this String as text. On the next line it stores the Integer 2 as
        // an int, so each value reads back with its own getter.
        PreferenceHelper.savePreference(app, KEY + "TextStyle", "f2.ttf");
        PreferenceHelper.savePreference(app, KEY + "DATEFORMAT", 2);
        SettingActivity settings = launch(SettingActivity.class);

        settings.findViewById(R.id.txt_reset).performClick();
        assertEquals("Reset successfully.", ShadowToast.getTextOfLatestToast());
        // With GREEN as the default, the check passes whether reset removed the key or wrote green
        // back.
        assertEquals(Color.GREEN, PreferenceHelper.getInt(app, KEY + "TEXTCOLOR", Color.GREEN));
        assertEquals(Color.GREEN, ((ColorDrawable) settings.findViewById(R.id.frame_text_color).getBackground()).getColor());
        // After reset, the size slider is back at 30 and glow is off.
        assertEquals(30, ((SeekBar) settings.findViewById(R.id.slider_text_size)).getProgress());
        assertFalse(((android.widget.Switch) settings.findViewById(R.id.switch_glow)).isChecked());
        assertSame(Fonts.loadTypeface(app, "f1.ttf"), ((TextView) settings.findViewById(R.id.txt_data)).getTypeface());
        // Reset leaves the date format alone, so it stays at index 2.
        assertEquals(2, PreferenceHelper.getInt(app, KEY + "DATEFORMAT", 0));
    }

    @Test
    public void rateOpensStorePage() {
        SettingActivity settings = launch(SettingActivity.class);
        // Confirming the rate dialog from settings opens the same store link as the dashboard's
        // back prompt.
        assertEquals(storeLink, confirm(settings, clickAndGetDialog(settings, R.id.txt_Rate)).getDataString());
    }

    @Test
    public void setWallpaperFromSettingsThenRereadsChoicesOnReturn() {
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.lin_lay_setWalllpaper).performClick();
        // Settings starts the wallpaper chooser for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(50, chooser.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(settings, LedWPservice.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // These are saved while the chooser is in front, so settings can only show them by
        // rereading.
        PreferenceHelper.savePreference(app, KEY + "TextStyle", "f4.ttf");
        PreferenceHelper.savePreference(app, KEY + "DATEFORMAT", 5);
        // Even a cancelled result makes settings reread the font and date format.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertSame(Fonts.loadTypeface(app, "f4.ttf"), ((TextView) settings.findViewById(R.id.txt_data)).getTypeface());
        assertEquals(app.getResources().getStringArray(R.array.array_date_format)[5],
                ((TextView) settings.findViewById(R.id.txt_date_format)).getText().toString());
    }

    @Test
    public void interstitialShowsOnEveryFifthCountedChangeAndReloads() {
        // The counter is static and may still hold clicks from earlier tests, so it is reset
        // first.
        Constants.adCallCount = 0;
        SettingActivity settings = launch(SettingActivity.class);
        View glow = settings.findViewById(R.id.switch_glow);
        // Four changes bring the counter to 4 without showing an ad.
        for (int i = 0; i < 4; i++) {
            glow.performClick();
        }
        idle(1000);
        assertEquals(0, adLogs("onAdOpened"));
        // The fifth change brings the counter to 5 and shows a dialog before the ad opens.
        glow.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Runs queued tasks one at a time until the ad reports closed, however many steps the
        // show-and-close sequence takes.
        while (adLogs("onAdClosed") == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, adLogs("onAdOpened"));
        assertEquals(1, adLogs("onAdClosed"));

        // Until the next one has loaded, a change is not counted.
        glow.performClick();
        assertEquals(5, Constants.adCallCount);
        idle(0);
        // Idling completes the reload, for two loads in all: the first one and the one after
        // closing.
        assertEquals(2, adLogs("onAdLoaded"));
        glow.performClick();
        // With an ad ready again, the change is counted and the counter reaches 6.
        assertEquals(6, Constants.adCallCount);
    }

    /**
     * Counts log lines under the SettingActivity tag whose message matches exactly.
     */
    private static int adLogs(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SettingActivity")) {
            if (item.msg.equals(message)) count++;
        }
        return count;
    }

    @Test
    public void adRequestIsBuiltOncePerActivity() {
        SettingActivity settings = launch(SettingActivity.class);
        AdRequest request = settings.createAdRequest(settings);
        // createAdRequest builds once per activity and returns that same object afterwards.
        assertSame(request, settings.createAdRequest(settings));
        // The request carries AdMobAdapter extras with max_ad_content_rating set to G.
        assertEquals("G", request.networkExtras.get(AdMobAdapter.class).getString("max_ad_content_rating"));
        // Another activity builds its own request, even when given null, so the cache is kept per
        // activity.
        assertNotSame(request, launch(SettingActivity.class).createAdRequest(null));
    }

    @Test
    public void appTextViewsUseTheAppFonts() {
        // txt_Start is a layout whose first child is the text view.
        ViewGroup start = launch(DashboardActivity.class).findViewById(R.id.txt_Start);
        assertSame(Fonts.getDefaultTypeface(app), ((TextView) start.getChildAt(0)).getTypeface());
        // A CTextView built from the application context uses the normal font, compared as the
        // cached object.
        assertSame(Fonts.getNormalTypeface(app), new view.CTextView(app).getTypeface());
    }
}
