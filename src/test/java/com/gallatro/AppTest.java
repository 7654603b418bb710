/*
 * Robolectric tests that drive MainActivity from launch through the network calls, with an
 * ApiServer whose address reaches Api through the "api" system property. The Device shadow
 * supplies platform behaviour the tests can switch, such as whether a tunnel can be built. The API
 * server, EventBus subscriptions and static flags on Device and AppUpdateManager outlive a single
 * test, so reset puts them back after each one. Device.run calls with a condition are where a test
 * waits on work from other threads.
 */
package com.gallatro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import api.ApiServer;

import com.android.installreferrer.api.*;
import com.blongho.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.logging.*;

/**
 * The qualifiers fix a 360 by 640 dp screen at extra-high density for every test that does not
 * override them, as televisionLayout does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppTest {
    static ApiServer api;
    ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new ApiServer(0);
        // Api.url reads this property on every call, so setting it before any launch sends all
        // requests to this server.
        System.setProperty("api", api.url());
    }

    @After
    public void reset() {
        // Subscribers left by earlier activities are dropped, so a later test's posts only reach
        // its own screen.
        EventBus.getDefault().subscriptionsByEventType.clear();
        EventBus.getDefault().typesBySubscriber.clear();
        // Back to defaults: tunnels can be built, no update is available and the API answers
        // without errors.
        Device.tun = true;
        AppUpdateManager.available = false;
        api.error = 0;
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the same "prefs" file Prefs opens, so tests can seed and
        // read settings directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
    }

    MainActivity launch() {
        // setup runs create, start, resume and visible in order, so the returned activity is
        // already on screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gallatro");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** Launches with the terms accepted and waits for a server from the API stand-in. */
    MainActivity accepted() {
        // commit writes synchronously, so the flag is in place before the launch reads it.
        prefs().edit().putBoolean(Keys.TERMS_ACCEPTED, true).commit();
        launch();
        Device.run(5000, () -> !text(R.id.countryView).isEmpty());
        return controller.get();
    }

    String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return controller.get().findViewById(id).getVisibility();
    }

    void click(int id) {
        controller.get().findViewById(id).performClick();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void store() {
        // One shown server with id s, selected by the stored SERVER_ID, so a launch has a known
        // server whose text is "Sweden - Stockholm".
        GallaTroApplication.instance.database.replaceAll(List.of(new Server("s", "Sweden", "Stockholm", "SE", "127.0.0.9", 80, false, true)));
        prefs().edit().putString(Keys.SERVER_ID, "s").commit();
    }

    // Start, terms, TV

    @Test
    public void firstRunShowsTermsOverDarkScreen() {
        MainActivity activity = launch();
        assertNotNull(dialog().findViewById(R.id.trafficSwitch));
        // The launch must end in night mode although the test qualifiers ask for none.
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void agreeNeedsSwitchAndCancelCloses() {
        MainActivity activity = launch();
        View agree = dialog().findViewById(R.id.termsAgree);
        assertFalse(agree.isEnabled());
        ((CompoundButton) dialog().findViewById(R.id.trafficSwitch)).setChecked(true);
        assertTrue(agree.isEnabled());
        dialog().cancel();
        // Lets queued main-thread work, the cancel callback included, run before isFinishing is
        // read.
        Device.run(0, () -> true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeRegistersAndShowsServerList() {
        launch();
        ((CompoundButton) dialog().findViewById(R.id.trafficSwitch)).setChecked(true);
        dialog().findViewById(R.id.termsAgree).performClick();
        // Agreeing recreates the activity, so the checks below take controller.get() again instead
        // of the first instance.
        Device.run(5000, () -> !text(R.id.countryView).isEmpty());
        MainActivity activity = controller.get();
        assertTrue(api.registered.contains(activity.prefs.installId()));
        // Five servers come from the API; selectorChoiceShown lists only four, since
        // CountriesDialog leaves out the one with show false.
        assertEquals(5, activity.database.all().size());
        Server chosen = activity.database.find(activity.prefs.serverId());
        assertEquals(chosen.name + " - " + chosen.city, text(R.id.countryTxtView));
        assertEquals(View.GONE, visibility(R.id.loadingView));
    }

    @Test
    @Config(qualifiers = "television")
    public void televisionLayout() {
        MainActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, visibility(R.id.countriesSpinner));
        assertEquals(View.GONE, visibility(R.id.menu));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        Server other = new Server("a", "A", "a", "DE", "x", 1, false, true);
        // Two non-default copies of a and one default b: b wins even though a random pick would
        // land on a two times in three.
        activity.selectRandomServer(List.of(other, other, new Server("b", "B", "b", "NL", "x", 1, true, true)));
        assertEquals("b", activity.prefs.serverId());
    }

    // Server list

    @Test
    public void errorCodeRetriesThenErrorDialog() {
        // Every list request answers 503, so the launch ends with the server error dialog and
        // retryCount at 0.
        api.error = 503;
        MainActivity activity = accepted();
        assertEquals(0, activity.retryCount);
        assertEquals(activity.getString(R.string.serverError), message());
        api.error = 0;
        // With errors off, the positive button's new request must fill the country view.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.run(5000, () -> !text(R.id.countryView).isEmpty());
        assertFalse(text(R.id.countryView).isEmpty());
    }

    @Test
    public void parseServersRules() {
        MainActivity activity = launch();
        // Lenient JSON with unquoted names, which org.json accepts. {name:broken} and {id:e} lack
        // fields and are dropped, leaving a, b and c.
        String json = "{data:{servers:[{id:a,name:A,city:c,country:XX,address:x,ping:1,default:true},"
                + "{id:b,name:B,city:c,country:YY,address:x,ping:1,select_show:true,show:false},"
                + "{id:c,name:C,city:c,country:ZZ,address:x,ping:1},{name:broken},{id:e}]}}";
        List<Server> servers = MainActivity.parseServers(activity, json);
        assertEquals(3, servers.size());
        // a is default and shown, c without any show fields is shown, and b with select_show true
        // and show false is hidden.
        assertTrue(servers.get(0).isDefault && servers.get(0).show && servers.get(2).show);
        assertFalse(servers.get(1).show);
        // The default server's country XX is stored; a second parse while CONNECTED with QQ must
        // leave XX in place.
        assertEquals("XX", prefs().getString(Keys.DEFAULT_COUNTRY, ""));
        activity.vpnManager.state = VpnState.CONNECTED;
        MainActivity.parseServers(activity, json.replace("XX", "QQ"));
        assertEquals("XX", prefs().getString(Keys.DEFAULT_COUNTRY, ""));
    }

    @Test
    public void storedServerShownOnStart() {
        store();
        launch();
        Device.run(5000, () -> !text(R.id.countryView).isEmpty());
        assertEquals("Sweden - Stockholm", text(R.id.countryTxtView));
        assertEquals(View.GONE, visibility(R.id.loadingView));
    }

    @Test
    public void backOnlineRefreshesList() {
        MainActivity activity = launch();
        // A saved token and an install id already in api.registered set up a registered install
        // before the broadcast.
        prefs().edit().putString(Keys.TOKEN, "t").commit();
        api.registered.add(activity.prefs.installId());
        // Relies on the default shadow network counting as connected, so the receiver's online
        // path runs.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(5000, () -> !text(R.id.countryView).isEmpty());
        assertFalse(text(R.id.countryView).isEmpty());
    }

    // Connection

    @Test
    public void connectThenDisconnect() {
        MainActivity activity = accepted();
        // A null prepare result means consent is already given, so no consent screen starts and
        // connecting goes straight ahead.
        ShadowVpnService.setPrepareResult(null);
        click(R.id.vpnBtnClick);
        assertEquals(View.VISIBLE, visibility(R.id.vpnBtnConnecting));
        // Waits for the address text after connecting, which starts with "New"; the wait after
        // disconnecting looks for "IP".
        Device.run(5000, () -> text(R.id.ipView).startsWith("New"));
        assertEquals(VpnState.CONNECTED, activity.vpnManager.state);
        assertEquals(View.VISIBLE, visibility(R.id.chronometer));
        assertEquals(activity.getString(R.string.state_hidden), text(R.id.stateText));
        click(R.id.vpnBtnClick);
        Device.run(5000, () -> text(R.id.ipView).startsWith("IP"));
        assertEquals(VpnState.DISCONNECTED, activity.vpnManager.state);
        assertEquals(activity.getString(R.string.disconnected), text(R.id.statusView));
    }

    @Test
    public void consentRefusedStaysDisconnected() {
        MainActivity activity = accepted();
        click(R.id.vpnBtnClick);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertEquals(VpnState.DISCONNECTED, activity.currentState);
        // the server list's reload ("vs2") may still arrive from the network thread
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            // No queued service start may carry the connect action; other actions are allowed.
            assertNotEquals("vs7", started.getAction());
        }
    }

    @Test
    public void establishWithoutTunIsError() {
        MainActivity activity = accepted();
        // With Device.tun false no tunnel is built, so the service goes to ERROR and posts
        // ServerErrorEvent, whose dialog the test waits for.
        Device.tun = false;
        ShadowVpnService.setPrepareResult(null);
        click(R.id.vpnBtnClick);
        Device.run(5000, () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(VpnState.ERROR, activity.vpnManager.state);
        assertEquals(activity.getString(R.string.error), text(R.id.statusView));
    }

    @Test
    public void settingsSwitchesChangeConnect() {
        MainActivity activity = accepted();
        click(R.id.menu);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        ViewGroup screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findViewById(android.R.id.content);
        ((CompoundButton) ((ViewGroup) screen.getChildAt(0)).getChildAt(1)).setChecked(false);
        ShadowVpnService.setPrepareResult(null);
        click(R.id.vpnBtnClick);
        assertEquals(VpnState.DISCONNECTED, activity.currentState);
        assertEquals(activity.getString(R.string.share_internet_vpn), message());
        // The positive button must start the same settings component again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.run(0, () -> true);
        assertEquals(settings.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void autoConnectOnStart() {
        store();
        prefs().edit().putBoolean(Keys.AUTO_CONNECT, true).commit();
        ShadowVpnService.setPrepareResult(null);
        MainActivity activity = launch();
        // With auto-connect on and a stored server, the launch finishes the activity at once, and
        // the state reaches CONNECTED later.
        assertTrue(activity.isFinishing());
        Device.run(5000, () -> activity.vpnManager.state == VpnState.CONNECTED);
        assertEquals(VpnState.CONNECTED, activity.vpnManager.state);
    }

    @Test
    public void eventsUpdateScreen() {
        MainActivity activity = accepted();
        // The long press clears the address and asks the service for its state; the AddressEvent
        // that follows fills ipView with "IP: " and the address.
        activity.findViewById(R.id.statusLayout).performLongClick();
        assertEquals(View.VISIBLE, visibility(R.id.ipCheckIndicator));
        Device.run(5000, () -> visibility(R.id.ipView) == View.VISIBLE);
        assertEquals("IP: 127.0.0.1", text(R.id.ipView));
        // Posting events directly checks the screen's subscribers without the service.
        EventBus.getDefault().post(new PingEvent(350));
        assertEquals("350 ms", text(R.id.pingTimeView));
        // With no active network, an empty AddressEvent reads as no internet, and ServerErrorEvent
        // shows the troubleshooting text instead of the server error.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EventBus.getDefault().post(new AddressEvent(""));
        assertEquals(activity.getString(R.string.ip_view, activity.getString(R.string.no_internet)), text(R.id.ipView));
        EventBus.getDefault().post(new ServerErrorEvent());
        assertEquals(activity.getString(R.string.troubleshootNoInternetDescription), message());
        AlertDialog shown = dialog();
        // Once stopped, the activity must show no new dialog, so the latest dialog is still the
        // same object.
        controller.pause().stop();
        EventBus.getDefault().post(new ServerErrorEvent());
        assertSame(shown, dialog());
    }

    @Test
    public void unregisterUnknownSubscriberLogs() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger logger = Logger.getLogger("EventBus");
        logger.addHandler(handler);
        // onStop without onStart unsubscribes a subscriber never registered; EventBus must log
        // "not registered" and the call must not throw.
        Robolectric.buildActivity(MainActivity.class).create().get().onStop();
        handler.flush();
        assertTrue(logger.getName(), log.toString().contains("not registered"));
    }

    // Selector, referrer, update

    @Test
    public void selectorChoiceShown() {
        MainActivity activity = accepted();
        // Picks list positions 0 and 1 and matches them against database.all() at the same
        // positions, which lines up only while the hidden server is not among those first rows.
        for (int pick = 0; pick < 2; pick++) {
            click(R.id.countriesSpinner);
            Device.run(0, () -> true);
            assertEquals(4, dialog().getListView().getCount());
            dialog().getListView().performItemClick(null, pick, pick);
            Server chosen = activity.database.all().get(pick);
            Device.run(5000, () -> text(R.id.countryTxtView).equals(chosen.name + " - " + chosen.city));
            assertEquals(chosen.id, activity.prefs.serverId());
            assertEquals(chosen.name + " - " + chosen.city, text(R.id.countryTxtView));
        }
    }

    @Test
    public void referrerStoredAndConnectionEnded() {
        MainActivity activity = launch();
        boolean[] ended = new boolean[1];
        // A hand-built client that records endConnection and returns utm_source=test as referrer,
        // so the listener runs without Play services.
        InstallReferrerClient client = new InstallReferrerClient() {
            public boolean isReady() {
                return true;
            }

            public void startConnection(InstallReferrerStateListener listener) {
            }

            public void endConnection() {
                ended[0] = true;
            }

            public ReferrerDetails getInstallReferrer() {
                Bundle bundle = new Bundle();
                bundle.putString("install_referrer", "utm_source=test");
                return new ReferrerDetails(bundle);
            }
        };
        // A not-supported code must still end the connection yet store nothing; OK then stores the
        // bundle's install_referrer value.
        new ReferrerListener(activity, client).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        assertTrue(ended[0]);
        assertEquals("", prefs().getString(Keys.REFERRER, ""));
        new ReferrerListener(activity, client).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        assertEquals("utm_source=test", prefs().getString(Keys.REFERRER, ""));
    }

    @Test
    public void updateOfferedOnlyWhenAvailable() {
        // accepted() runs twice, and the second launch replaces controller; only with an update
        // available does a flow start, and its RESULT_OK leads to the update-ready dialog.
        assertNull(shadowOf(accepted()).getNextStartedActivityForResult());
        AppUpdateManager.available = true;
        MainActivity activity = accepted();
        Intent flow = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(flow, Activity.RESULT_OK, null);
        Device.run(0, () -> true);
        assertEquals(activity.getString(R.string.update_ready), message());
    }
}
