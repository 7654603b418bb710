/*
 * Hosts the main VPN screen: it sets up the UI, loads and caches the server list, starts and
 * reflects the VPN connection, and runs the first-launch terms flow. onCreate wires the listeners
 * and kicks off the network work. getServers fetches JSON on an OkHttp thread, parseServers turns
 * it into Server objects, and selectRandomServer or updateServerDetails put a choice on screen.
 * Connection changes arrive through vpnManager's listener and are drawn by updateConnectionState.
 * Event bus subscriptions are added in onStart and removed in onStop, and the connectivity
 * receiver is registered in onResume and removed in onPause, so both pairings stay balanced.
 */
package com.gallatro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.blongho.AddressEvent;
import com.blongho.AgreeClick;
import com.blongho.Api;
import com.blongho.AppUpdateManager;
import com.blongho.ArraySet;
import com.blongho.ConnectivityReceiver;
import com.blongho.CountriesClick;
import com.blongho.DayNightActivity;
import com.blongho.DeviceInfo;
import com.blongho.DurationTick;
import com.blongho.EnableOnCheck;
import com.blongho.ErrorReport;
import com.blongho.EventBus;
import com.blongho.FinishOnCancel;
import com.blongho.InAppUpdate;
import com.blongho.IndexBasedArrayIterator;
import com.blongho.Keys;
import com.blongho.LoadServer;
import com.blongho.MainThreadExecutor;
import com.blongho.NightModeDelegate;
import com.blongho.OnSuccessCompletionListener;
import com.blongho.OpenSettings;
import com.blongho.PingEvent;
import com.blongho.Prefs;
import com.blongho.ReferrerListener;
import com.blongho.RefreshEvent;
import com.blongho.RefreshServers;
import com.blongho.RegisterCallback;
import com.blongho.RetryServers;
import com.blongho.SaveServers;
import com.blongho.Server;
import com.blongho.ServerChosen;
import com.blongho.ServerErrorEvent;
import com.blongho.ShowServer;
import com.blongho.ShowServerError;
import com.blongho.SplashScreenImpl31;
import com.blongho.SplashScreenImpl;
import com.blongho.StateListener;
import com.blongho.StatusLongClick;
import com.blongho.SubscriberMethod;
import com.blongho.SubscriberMethodFinder;
import com.blongho.Subscription;
import com.blongho.Task;
import com.blongho.TaskExecutors;
import com.blongho.UpdateCheck;
import com.blongho.UpdateComponent;
import com.blongho.UpdateComponents;
import com.blongho.UpdateManagerProvider;
import com.blongho.UpdateReady;
import com.blongho.VpnButtonClick;
import com.blongho.VpnConsentCallback;
import com.blongho.VpnManager;
import com.blongho.VpnState;
import com.blongho.country_data.World;
import com.blongho.tr;
import com.gallatro.data.db.AppDB;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends DayNightActivity {
    public Prefs prefs;
    public FirebaseAnalytics analytics;
    public ConnectivityReceiver connectivityReceiver;
    public VpnManager vpnManager;
    public AppDB database;
    public VpnState currentState;
    public ImageView vpnButton;
    public ImageView statusBackground;
    public ImageView worldMapView;
    public TextView stateText;
    public boolean startSent = false;
    /**
     * Retry budget shared by every getServers callback of this instance. Each failure
     * pre-decrements it before comparing, so from 5 the counts go 4, 3, 2, 1, 0. That allows four
     * retries after the first request, five requests in all, before the error dialog is shown.
     */
    public int retryCount = 5;
    /**
     * Set to the wall-clock time in onPause; -1 means the activity has not been paused yet.
     */
    public long pausedAt = -1;
    public static final int ZERO = 0;
    /**
     * Registered in a field initializer so it exists before the activity reaches STARTED, which
     * AndroidX requires of registerForActivityResult. The VPN consent result is routed to
     * VpnConsentCallback.
     */
    public final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VpnConsentCallback(1, this));

    /**
     * Attached to InAppUpdate.onReady in onResume and detached in onPause, so update-ready
     * callbacks reach only a resumed activity.
     */
    public final UpdateReady eventSubscriber = new UpdateReady(this);

    /**
     * Runs in this order: splash, night mode and orientation first, then super.onCreate and the
     * layout, then the auto-connect check, which may finish the activity early. After that come
     * server loading, the update check and registration, the TV layout or terms dialog, and the
     * long-click handler.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new SplashScreenImpl31(this) : new SplashScreenImpl(this)).install();
        // switch the default night mode and re-apply it to every live delegate
        if (NightModeDelegate.defaultNightMode != AppCompatDelegate.MODE_NIGHT_YES) {
            // The new default is set before the loop, so this block runs at most once while the
            // default stays MODE_NIGHT_YES; later activity creations skip it.
            NightModeDelegate.defaultNightMode = AppCompatDelegate.MODE_NIGHT_YES;
            // The delegate set is walked under its lock, so it is not changed during iteration.
            synchronized (NightModeDelegate.delegatesLock) {
                ArraySet<WeakReference<NightModeDelegate>> delegates = NightModeDelegate.activityDelegates;
                IndexBasedArrayIterator iterator = delegates.new ElementIterator();
                while (iterator.hasNext()) {
                    NightModeDelegate delegate = (NightModeDelegate) ((WeakReference) iterator.next()).get();
                    // A weak reference whose activity has been collected returns null and is
                    // skipped.
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }

        // Orientation is requested before super.onCreate and the layout are applied; TVs keep
        // their default orientation.
        if (!DeviceInfo.isTv(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new Prefs(this);
        analytics = FirebaseAnalytics.getInstance(this);
        prefs.installId();
        findViewById(R.id.menu).setOnClickListener(new OpenSettings(this));
        // The receiver is only built here; onResume registers it and onPause unregisters it.
        // Coming back online triggers RefreshServers.
        connectivityReceiver = new ConnectivityReceiver(MainActivity.this);
        connectivityReceiver.onOnline = new RefreshServers(this);
        connectivityReceiver.receiver = connectivityReceiver.new Receiver();
        vpnButton = findViewById(R.id.vpnBtn);
        statusBackground = findViewById(R.id.statusBackground);
        worldMapView = findViewById(R.id.worldMapView);
        stateText = findViewById(R.id.stateText);
        // The database and VPN manager are owned by the application object and shared, so their
        // state outlives this activity.
        database = GallaTroApplication.instance.database;
        vpnManager = GallaTroApplication.instance.vpnManager;

        // Auto-connect only applies when the VPN is idle and the user turned it on. If connections
        // are not allowed, the share dialog is shown instead of connecting.
        if (vpnManager.state == VpnState.DISCONNECTED && prefs.shared.getBoolean(Keys.AUTO_CONNECT, false)) {
            if (prefs.shared.getBoolean(Keys.ALLOW_CONNECTIONS, true)) {
                // Reopening from the recents list does not auto-connect again.
                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                    // VpnService.prepare returns null when consent was already granted. This is
                    // checked before startVpn, which calls prepare again and may launch the
                    // consent screen.
                    boolean consented = VpnService.prepare(this) == null;
                    startVpn();
                    // With consent already given the activity closes itself after starting the VPN;
                    // returning keeps the rest of setup from running on a finishing activity.
                    // Otherwise it stays to receive the consent result.
                    if (consented) {
                        finish();
                        return;
                    }
                }
            } else {
                showShareVpnDialog();
            }
        }
        findViewById(R.id.vpnBtnClick).setOnClickListener(new VpnButtonClick(this));
        vpnManager.listener = new StateListener(this);

        // The install referrer is queried only when none is stored and either the token or the
        // user id is still missing.
        if (prefs.shared.getString(Keys.REFERRER, "").isEmpty()
                && (prefs.token().isEmpty() || prefs.shared.getString(Keys.USER_ID, "").isEmpty())) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new ReferrerListener(this, referrerClient));
        }
        // A null address shows the IP-check indicator until an AddressEvent arrives.
        setIpAddress(null);
        getServers();
        // The dialog is created once and reused for every tap on the country picker; ServerChosen
        // handles the pick when it closes.
        final CountriesDialog spinnerDialog = new CountriesDialog();
        findViewById(R.id.countriesSpinner).setOnClickListener(new CountriesClick(this, spinnerDialog));
        spinnerDialog.closeListener = new ServerChosen(this);
        // A launch intent with the CONNECT extra starts the VPN right away. Unlike auto-connect,
        // this path never finishes the activity.
        if (getIntent().getBooleanExtra(Keys.CONNECT, false)) {
            startVpn();
        }

        // Loading stays visible until updateServerDetails or an error path calls
        // setLoading(false). currentState starts as null, so the first updateConnectionState call
        // always redraws.
        setLoading(true);
        updateConnectionState(vpnManager.state);
        String trackToken = prefs.serverId();
        if (!trackToken.isEmpty()) {
            // A saved server id is resolved on a background thread rather than the UI thread.
            new Thread(new LoadServer(this, 0, trackToken)).start();
        }

        // The update check and registration run only after terms were accepted. A first launch
        // therefore skips them, including on TV, where acceptance is written further down.
        if (prefs.shared.getBoolean(Keys.TERMS_ACCEPTED, false)) {
            InAppUpdate manager = InAppUpdate.get();
            UpdateComponent component;
            // The update component is a lazily created process-wide singleton. Creation happens
            // under the class lock, so concurrent callers share one instance. The application
            // context is preferred, with this activity used only when that is null.
            synchronized (UpdateComponents.class) {
                if (UpdateComponents.instance == null) {
                    Context applicationContext = getApplicationContext();
                    UpdateManagerProvider contextHolder = new UpdateManagerProvider(applicationContext == null ? this : applicationContext);
                    UpdateComponents.instance = new UpdateComponent(contextHolder);
                }
                component = UpdateComponents.instance;
            }
            // The update manager is stored on the shared InAppUpdate so onActivityResult can later
            // register its install listener.
            Task task = (manager.updateManager = component.provider.get()).checkForUpdate();
            UpdateCheck taskListener = new UpdateCheck(manager, this);
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            OnSuccessCompletionListener listener = new OnSuccessCompletionListener(executor, taskListener);
            // The listener is queued first, then the task is asked to flush, so a check that has
            // already completed still reaches UpdateCheck on the main-thread executor.
            task.listenerQueue.add(listener);
            task.flushIfComplete();

            String installId = prefs.installId();
            RegisterCallback callback = new RegisterCallback(this);
            JSONObject object = new JSONObject();
            try {
                // The registration body carries the install id and a fixed platform value of 8. A
                // JSON put failure is ignored and sends whatever was added so far.
                object.put(Keys.INSTALL_ID, installId);
                object.put(Keys.PLATFORM, 8);
            } catch (Exception ignored) {
            }
            HttpUrl.Builder urlBuilder = Api.url().newBuilder();
            urlBuilder.addPathSegments(tr.g(-7849283479828L));
            RequestBody body = RequestBody.create(object.toString(), Api.JSON);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            OkHttpClient client = Api.client;
            // The call is enqueued asynchronously; RegisterCallback receives the outcome on an
            // OkHttp thread.
            new RealCall(client, request, false).enqueue(callback);
        }
        // TV devices hide the country picker and menu, flatten the card, and mark terms as
        // accepted, so the terms dialog is never shown there.
        if (DeviceInfo.isTv(this)) {
            findViewById(R.id.countriesSpinner).setVisibility(View.GONE);
            findViewById(R.id.menu).setVisibility(View.GONE);
            MaterialCardView cardView = findViewById(R.id.cardView);
            cardView.setBackgroundColor(getResources().getColor(R.color.card_tv_background));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(layoutParams);
            prefs.shared.edit().putBoolean(Keys.TERMS_ACCEPTED, true).apply();
        } else if (!prefs.shared.getBoolean(Keys.TERMS_ACCEPTED, false)) {
            // Without accepted terms a modal dialog is shown that cannot be dismissed by touching
            // outside it. The agree button is gated by the switch via EnableOnCheck, and
            // cancelling runs FinishOnCancel.
            View layout_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_terms, null);
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, 0);
            builder.setView(layout_dialog);
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            TextView termsContent = layout_dialog.findViewById(R.id.content);
            String termsContentText = getString(R.string.terms_content);
            // The terms string is parsed as HTML, and LinkMovementMethod makes its links tappable.
            termsContent.setText(Html.fromHtml(termsContentText));
            termsContent.setMovementMethod(LinkMovementMethod.getInstance());
            CompoundButton agreeCheck = layout_dialog.findViewById(R.id.trafficSwitch);
            Button agreeBtn = layout_dialog.findViewById(R.id.termsAgree);
            agreeCheck.setOnCheckedChangeListener(new EnableOnCheck(agreeBtn, 0));
            agreeBtn.setOnClickListener(new AgreeClick(this, dialog));
            dialog.setOnCancelListener(new FinishOnCancel(this));
        }
        findViewById(R.id.statusLayout).setOnLongClickListener(new StatusLongClick(this));
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // An empty address while online leaves the IP views unchanged. Only when offline does it
        // show the no-internet text.
        if (event.address.isEmpty()) {
            if (!DeviceInfo.isOnline(this)) {
                setIpAddress(getString(R.string.no_internet));
            }
            return;
        }
        setIpAddress(event.address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingEvent event) {
        updatePingIndicator(event.ping);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        getServers();
    }

    /**
     * Unlike showServerErrorDialog, this always shows the dialog, even when a cached server list
     * exists. Retry goes through RetryServers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorEvent event) {
        setLoading(false);
        String message = DeviceInfo.isOnline(this) ? getString(R.string.serverError)
                : getString(R.string.troubleshootNoInternetDescription);
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this, 0);
        dialog.setMessage(message);
        dialog.setNegativeButton(getString(R.string.dialog_close), null);
        dialog.setPositiveButton(getString(R.string.dialog_retry), new RetryServers(this));
        dialog.show();
    }

    /**
     * Null or empty input shows the checking indicator and hides the text. A real address picks
     * the "new IP" wording only while the VPN is CONNECTED.
     */
    public final void setIpAddress(String ip) {
        TextView ipTextView = findViewById(R.id.ipView);
        View checker = findViewById(R.id.ipCheckIndicator);
        if (ip == null || ip.isEmpty()) {
            checker.setVisibility(View.VISIBLE);
            ipTextView.setVisibility(View.GONE);
            return;
        }
        checker.setVisibility(View.GONE);
        ipTextView.setVisibility(View.VISIBLE);
        if (vpnManager.state == VpnState.CONNECTED) {
            ipTextView.setText(getString(R.string.new_ip_view, ip));
        } else {
            ipTextView.setText(getString(R.string.ip_view, ip));
        }
    }

    /**
     * Static so it can run from a Runnable after the activity may have gone. It does nothing once
     * the activity is finishing or destroyed, or when a cached server JSON exists, so a cached
     * list suppresses the error.
     */
    public static void showServerErrorDialog(MainActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()
                && activity.prefs.shared.getString(Keys.SERVERS_JSON, "").isEmpty()) {
            activity.setLoading(false);
            String message = DeviceInfo.isOnline(activity) ? activity.getString(R.string.serverError)
                    : activity.getString(R.string.troubleshootNoInternetDescription);
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0);
            dialog.setMessage(message);
            dialog.setNegativeButton(activity.getString(R.string.dialog_close), null);
            dialog.setPositiveButton(activity.getString(R.string.dialog_retry), new RetryServers(activity));
            dialog.show();
        }
    }

    /**
     * The only action opens settings, where connection sharing can be turned on.
     */
    public final void showShareVpnDialog() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(MainActivity.this, 0);
        String message = getString(R.string.share_internet_vpn);
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.settings), new OpenSettings(this));
        dialog.show();
    }

    /**
     * true selects the visible-IP text and colour; false selects the hidden ones. The same colour
     * is used for a 14.5 px glow shadow centred on the text.
     */
    public final void updateStateText(boolean isDisconnectedState) {
        stateText.setText(isDisconnectedState ? R.string.state_visible : R.string.state_hidden);
        stateText.setTextColor(
                getResources().getColor(
                        isDisconnectedState
                                ? R.color.ip_visible
                                : R.color.ip_hidden
                )
        );
        stateText.setShadowLayer(
                14.5f, 0, 0,
                getResources().getColor(
                        isDisconnectedState
                                ? R.color.ip_visible
                                : R.color.ip_hidden
                )
        );
    }

    /**
     * Every command to the VPN service goes through here as a foreground-service start carrying
     * only an action string.
     */
    public final void sendServiceCommand(String action) {
        final Intent intent = new Intent(MainActivity.this, GallaTroService.class);
        intent.setAction(action);
        ContextCompat.startForegroundService(this, intent);
    }

    /**
     * The UI is switched to CONNECTING before consent is checked, so the spinner shows while the
     * consent screen is up.
     */
    public final void startVpn() {
        updateConnectionState(VpnState.CONNECTING);
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            try {
                vpnPermissionLauncher.launch(intent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.romDoesntSupportVpns), Toast.LENGTH_LONG).show();
                updateConnectionState(VpnState.DISCONNECTED);
            }
        } else {
            connectIfAllowed();
        }
    }

    /**
     * Narrow screens under 500 px and TVs hide both ping views whatever the value.
     */
    public final void updatePingIndicator(int ping) {
        ImageView pingIndicatorView = findViewById(R.id.pingIndicatorView);
        TextView pingTimeView = findViewById(R.id.pingTimeView);
        if (DeviceInfo.width(this) < 500 || DeviceInfo.isTv(this)) {
            pingIndicatorView.setVisibility(View.GONE);
            pingTimeView.setVisibility(View.GONE);
            return;
        }
        // A non-positive ping hides the icon and clears the text.
        if (ping <= 0) {
            pingIndicatorView.setVisibility(View.GONE);
            pingTimeView.setText(""); // Reset ping text
        } else {
            pingTimeView.setText(getString(R.string.ping_title, ping));
            pingIndicatorView.setVisibility(View.VISIBLE);
            pingIndicatorView.setImageResource(R.drawable.ic_ping);
            // Thresholds: above 500 is bad, 201 to 500 is fair, and 1 to 200 is good. For example,
            // 350 is fair, 150 is good and 600 is bad. The colour tints the icon with MULTIPLY.
            int pingColor = ping == 0 || ping > 500 ? R.color.ping_bad
                    : ping > 200 ? R.color.ping_fair : R.color.ping_good;
            pingIndicatorView.setColorFilter(ContextCompat.getColor(this, pingColor),
                    PorterDuff.Mode.MULTIPLY);
        }
    }


    /**
     * Clears the loading state first. A null server shows the no-internet note only when offline;
     * otherwise the existing details are left as they are.
     */
    public final void updateServerDetails(Server serverObj) {
        setLoading(false);
        TextView noInternetDescription = findViewById(R.id.noInternetDescription);
        noInternetDescription.setVisibility(View.GONE);
        if (serverObj == null) {
            if (!DeviceInfo.isOnline(this)) {
                noInternetDescription.setVisibility(View.VISIBLE);
                noInternetDescription.setText(R.string.troubleshootNoInternetDescription);
            }
            return;
        }
        ImageView flagImageView = findViewById(R.id.flagImgView);
        TextView country = findViewById(R.id.countryTxtView);
        TextView countryTextView = findViewById(R.id.countryView);
        countryTextView.setText(serverObj.name);
        countryTextView.setSelected(true);

        TextView cityTextView = findViewById(R.id.cityView);
        cityTextView.setText(serverObj.address);
        int width = DeviceInfo.width(this);
        // Width breakpoints: under 500 px the country line is hidden and the city line shows the
        // server name at 14sp. From 500 to 1299 px the sizes are 40sp and 16sp, and wider screens
        // keep the layout sizes. On TV the city line is then forced to 10sp.
        if (width < 500) {
            countryTextView.setVisibility(View.GONE);
            cityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);
            cityTextView.setText(serverObj.name);
        } else if (width < 1300) {
            countryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.f);
            cityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
        }
        if (DeviceInfo.isTv(this)) {
            cityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.f);
        }
        flagImageView.setImageResource(World.getFlagOf(serverObj.country));
        country.setText(serverObj.name + " - " + serverObj.city);

        updatePingIndicator(serverObj.ping);
        // While connected, the server's address is shown as the current IP.
        if (vpnManager.state == VpnState.CONNECTED) {
            setIpAddress(serverObj.address);
        }
    }

    /**
     * Reached after VPN consent is confirmed.
     */
    public final void connectIfAllowed() {
        // On API 33 and above the notification permission is requested with code 101, but the
        // method does not wait for the answer and continues straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }

        if (prefs.shared.getBoolean(Keys.ALLOW_CONNECTIONS, true)) {
            sendServiceCommand("vs7");
        } else {
            // When sharing is disallowed, the CONNECTING state set by startVpn is put back to
            // DISCONNECTED.
            showShareVpnDialog();
            updateConnectionState(VpnState.DISCONNECTED);
        }
    }

    /**
     * Skipped until a token exists and while the activity is finishing or destroyed. The request
     * sends the install id as a query parameter.
     */
    public final void getServers() {
        if (prefs.token().isEmpty()) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            String token = prefs.installId();
            Callback callback = new Callback() {
                @Override
                public final void onFailure(Call call, IOException e) {
                    // Runs on an OkHttp thread, so retries re-enter getServers from there and UI
                    // work is posted with runOnUiThread.
                    if (--retryCount > 0) {
                        getServers();
                    } else {
                        runOnUiThread(new ShowServerError(4, MainActivity.this));
                    }
                }

                @Override
                public final void onResponse(Call call, Response response) throws IOException {
                    int code = response.code();
                    try (ResponseBody responseBody = response.body()) {
                        // A non-200 status spends one retry, the same as a transport failure. The
                        // failure is reported only when no server has been chosen yet.
                        if (code != 200) {
                            if (--retryCount > 0) {
                                getServers();
                            } else {
                                runOnUiThread(new ShowServerError(0, MainActivity.this));
                            }
                            if (prefs.serverId().isEmpty()) {
                                String installId = prefs.installId();
                                String message = String.format(Keys.HTTP_ERROR, code);
                                ErrorReport.send(installId, tr.g(-6749771852052L) + message);
                            }
                            return;
                        }
                        Objects.requireNonNull(responseBody);
                        String json = responseBody.string();
                        // A body identical to the cached JSON is not parsed or saved again, and no
                        // service command is sent.
                        if (json.equals(prefs.shared.getString(Keys.SERVERS_JSON, ""))) {
                            return;
                        }
                        ArrayList<Server> list = parseServers(MainActivity.this, json);
                        // An empty parse result, which includes a parse that failed before any
                        // entry, leaves the cache untouched.
                        if (list.isEmpty()) {
                            return;
                        }
                        // The raw JSON is cached before the parsed list is saved to the database
                        // on its own thread. A random server is picked only when none is stored,
                        // and the service is then told the list changed.
                        prefs.shared.edit().putString(Keys.SERVERS_JSON, json).apply();
                        new Thread(new SaveServers(MainActivity.this, 1, list)).start();
                        if (prefs.serverId().isEmpty()) {
                            selectRandomServer(list);
                        }
                        sendServiceCommand("vs2");
                    }
                    response.close();
                }
            };
            HttpUrl.Builder urlBuilder = Api.url().newBuilder();
            urlBuilder.addPathSegments(tr.g(-7544340801812L));
            urlBuilder.addQueryParameter(tr.g(-7578700540180L), token);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            Request request = requestBuilder.build();
            OkHttpClient client = Api.client;
            new RealCall(client, request, false).enqueue(callback);
        }
    }

    /**
     * The loading view and the picker arrow are mutually exclusive.
     */
    public final void setLoading(boolean isLoading) {
        findViewById(R.id.spinnerIcArrow).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        findViewById(R.id.loadingView).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects an object whose DATA object holds a SERVERS array. Each entry must have id, name,
     * city, country, address and an integer ping.
     */
    public static ArrayList<Server> parseServers(MainActivity activity, String json) {
        ArrayList<Server> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject servers = object.getJSONObject(Keys.DATA);
            JSONArray serversArray = servers.getJSONArray(Keys.SERVERS);
            for (int i = 0; i < serversArray.length(); i++) {
                JSONObject current = serversArray.getJSONObject(i);
                String country = current.getString(Keys.COUNTRY);
                // Visibility defaults to true. Only when SELECT_SHOW is true does SHOW decide it,
                // defaulting to false. For example, {SELECT_SHOW: true} without SHOW hides the
                // entry, while {SHOW: false} alone keeps it visible.
                boolean isDefault = current.optBoolean(Keys.DEFAULT, false);
                boolean show = true;
                if (current.optBoolean(Keys.SELECT_SHOW, false)) {
                    show = current.optBoolean(Keys.SHOW, false);
                }
                // A default entry updates the stored default country only while not connected.
                // With several default entries, the last one wins.
                if (isDefault && activity.vpnManager.state != VpnState.CONNECTED) {
                    activity.prefs.shared.edit().putString(Keys.DEFAULT_COUNTRY, country).apply();
                }
                list.add(new Server(
                        current.getString(Keys.ID),
                        current.getString(Keys.NAME),
                        current.getString(Keys.CITY),
                        country,
                        current.getString(Keys.ADDRESS),
                        current.getInt(Keys.PING),
                        isDefault, show
                ));
            }
        } catch (Exception e) {
            String installId = activity.prefs.installId();
            String message = e.getMessage();
            ErrorReport.send(installId, tr.g(-6749771852052L) + message);
        }
        return list;
    }

    /**
     * The caller must pass a non-empty list. The index is the floor of random times size; for size
     * 4 and random 0.8 that gives floor(3.2) = 3.
     */
    public final void selectRandomServer(List<Server> list) {
        Server random = list.get((int) (Math.random() * list.size()));
        // On TV the first server marked default replaces the random pick; if none is marked, the
        // random pick stays.
        if (DeviceInfo.isTv(this)) {
            for (Server server : list) {
                if (server.isDefault) {
                    random = server;
                    break;
                }
            }
        }
        // The id and name are written in two separate edits.
        prefs.shared.edit().putString(Keys.SERVER_ID, random.id).apply();
        prefs.shared.edit().putString(Keys.NAME, random.name).apply();
        // Posted to the UI thread because this is called from the network callback.
        runOnUiThread(new ShowServer(this, 0, random));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 88 with RESULT_OK registers the install listener on the update manager
        // stored during the onCreate check. Nothing happens if no manager was stored.
        if (requestCode == 88 && resultCode == RESULT_OK) {
            InAppUpdate manager = InAppUpdate.get();
            AppUpdateManager updateManager = manager.updateManager;
            if (updateManager != null) {
                updateManager.registerListener(manager.installListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The onReady detach and receiver unregistration here mirror the registrations in
        // onResume.
        pausedAt = System.currentTimeMillis();
        InAppUpdate.get().onReady = null;
        ConnectivityReceiver receiver = connectivityReceiver;
        if (receiver != null) {
            ConnectivityReceiver.Receiver networkReceiver = receiver.receiver;
            if (networkReceiver != null) {
                receiver.context.unregisterReceiver(networkReceiver);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The vs3 command is sent on every resume until startSent becomes true.
        if (!startSent) {
            sendServiceCommand("vs3");
        }

        TextView autoConnectView = findViewById(R.id.autoConnectView);
        // The auto-connect label uses INVISIBLE rather than GONE when off, keeping its space.
        // Below 1400 px it is centred, and below 1300 px it is removed entirely regardless of the
        // setting.
        autoConnectView.setVisibility(prefs.shared.getBoolean(Keys.AUTO_CONNECT, false) ? View.VISIBLE : View.INVISIBLE);
        if (DeviceInfo.width(this) < 1400) {
            autoConnectView.setGravity(Gravity.CENTER);
        }
        if (DeviceInfo.width(this) < 1300) {
            autoConnectView.setVisibility(View.GONE);
        }
        InAppUpdate.get().onReady = eventSubscriber;
        ConnectivityReceiver receiver = connectivityReceiver;
        // Registration happens only when a Receiver object was built, which onCreate always does
        // before any resume.
        ConnectivityReceiver.Receiver networkReceiver = receiver.receiver;
        if (networkReceiver != null) {
            IntentFilter filter = receiver.filter;
            receiver.context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Repeating the current state is a no-op, so repeated listener calls with the same state do
     * not restart the animation or the chronometer.
     */
    public final void updateConnectionState(VpnState serviceState) {
        if (currentState == serviceState) return;
        currentState = serviceState;
        View outline = findViewById(R.id.vpnBtnOutline);
        ImageView vpnButtonConnecting = findViewById(R.id.vpnBtnConnecting);
        // The map is set to half opacity for every state before the per-state tint is applied.
        worldMapView.setAlpha(.5f);

        // The cases follow VpnState's declaration order; ordinal 3 falls through both switches and only
        // gets the shared resets.
        switch (serviceState.ordinal()) {
            case 0: // disconnected
                statusBackground.setImageResource(R.drawable.status_off_background);
                worldMapView.setColorFilter(ContextCompat.getColor(this, R.color.map_vpn_off), PorterDuff.Mode.SRC_IN);
                vpnButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                outline.setVisibility(View.INVISIBLE);
                vpnButtonConnecting.clearAnimation();
                vpnButtonConnecting.setVisibility(View.INVISIBLE);
                updateStateText(true);
                break;
            case 1: // connecting
                statusBackground.setImageResource(R.drawable.status_off_background);
                worldMapView.setColorFilter(ContextCompat.getColor(this, R.color.map_vpn_off), PorterDuff.Mode.SRC_IN);
                vpnButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                outline.setVisibility(View.INVISIBLE);
                vpnButtonConnecting.setVisibility(View.VISIBLE);
                // The rotation repeats forever until another state calls clearAnimation.
                Animation rotation = AnimationUtils.loadAnimation(this, R.anim.connecting_rotation);
                rotation.setRepeatCount(Animation.INFINITE);
                vpnButtonConnecting.startAnimation(rotation);
                updateStateText(true);
                break;
            case 2: // connected
                statusBackground.setImageResource(R.drawable.status_on_background);
                worldMapView.setColorFilter(ContextCompat.getColor(this, R.color.map_vpn_on), PorterDuff.Mode.SRC_IN);
                vpnButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                outline.setVisibility(View.VISIBLE);
                vpnButtonConnecting.clearAnimation();
                vpnButtonConnecting.setVisibility(View.INVISIBLE);
                updateStateText(false);
                break;
            case 4: // error
                statusBackground.setImageResource(R.drawable.status_error_background);
                worldMapView.setColorFilter(ContextCompat.getColor(this, R.color.map_vpn_error), PorterDuff.Mode.SRC_IN);
                vpnButton.setColorFilter(ContextCompat.getColor(this, R.color.error), PorterDuff.Mode.SRC_IN);
                outline.setVisibility(View.INVISIBLE);
                vpnButtonConnecting.clearAnimation();
                vpnButtonConnecting.setVisibility(View.INVISIBLE);
        }

        // Shared reset before the second switch: the status text and city line are shown, and the
        // chronometer is stopped and hidden. Only the connected case turns it back on.
        TextView stateText = findViewById(R.id.statusView);
        stateText.setVisibility(View.VISIBLE);
        TextView select = findViewById(R.id.cityView);
        select.setVisibility(View.VISIBLE);
        Chronometer chronometer = findViewById(R.id.chronometer);
        chronometer.stop();
        chronometer.setVisibility(View.GONE);

        switch (serviceState.ordinal()) {
            case 0: // disconnected
                stateText.setText(getString(R.string.disconnected));
                stateText.setTextColor(getColor(R.color.text_secondary));
                break;
            case 1: // connecting
                stateText.setText(getString(R.string.loading));
                stateText.setTextColor(getColor(R.color.text_secondary));
                break;
            case 2: // connected
                stateText.setVisibility(View.GONE);
                select.setVisibility(View.INVISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                // A UTC formatter shows an elapsed millisecond count with no zone offset. For
                // example, 3,725,000 ms reads 01:02:05.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                chronometer.setOnChronometerTickListener(new DurationTick(format));
                // The timer counts from the stored CONNECTED_AT value, defaulting to 0, so
                // reopening the screen shows the total time since connecting rather than
                // restarting at zero.
                chronometer.setBase(prefs.shared.getLong(Keys.CONNECTED_AT, 0L));
                chronometer.start();
                break;
            case 4: // error
                stateText.setText(R.string.error);
                stateText.setTextColor(ContextCompat.getColor(this, R.color.error));
        }
    }

    // unregisters this activity from the event bus
    @Override
    public final void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus) {
            // Looks up which event types this activity subscribed to; null means it is not
            // registered.
            List subscribedTypes = eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                // Marked inactive before removal. Stepping i and size back by one
                                // after each removal keeps the loop from skipping the element that
                                // shifts into slot i.
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                // Clearing this entry lets a later onStart register again.
                eventBus.typesBySubscriber.remove(this);
            } else {
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
    }

    // registers this activity with the event bus, looking up its @Subscribe methods by reflection
    @Override
    public final void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();

        boolean mainLooperAvailable;
        try {
            // The main looper is looked up reflectively. A missing class or method counts as "not
            // on Android" and skips the next check.
            mainLooperAvailable = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            mainLooperAvailable = false;
        }
        if (mainLooperAvailable) {
            boolean componentsAvailable = false;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // On Android, the Android components class must be reachable or registration
                // throws a RuntimeException.
                int componentsField = AndroidComponentsImpl.d;
                componentsAvailable = true;
            } catch (ClassNotFoundException ignored) {
            }
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }

        Class subscriberClass = MainActivity.this.getClass();
        ConcurrentHashMap methodCache = SubscriberMethodFinder.METHOD_CACHE;
        // Subscriber methods are found once per class and then served from METHOD_CACHE on every
        // later onStart.
        List subscriberMethods = (List) methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            SubscriberMethodFinder.FindState findState = null;
            // A FindState is borrowed from a four-slot shared pool under its lock, and a new one
            // is made when every slot is empty.
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                for (int i = 0; i < 4; i++) {
                    SubscriberMethodFinder.FindState[] pool = SubscriberMethodFinder.FIND_STATE_POOL;
                    findState = pool[i];
                    if (findState != null) {
                        pool[i] = null;
                        break;
                    }
                }
            }
            if (findState == null) {
                findState = new SubscriberMethodFinder.FindState();
            }
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;
            while (findState.clazz != null) {
                Method[] declaredMethods;
                try {
                    // If the declared methods cannot be read, public methods including inherited
                    // ones are used instead, and the superclass walk stops, since those already
                    // cover the parents.
                    declaredMethods = findState.clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = findState.clazz.getMethods();
                    } catch (LinkageError error) {
                        String message = "Could not inspect methods of ".concat(findState.clazz.getName())
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new EventBusException(message, error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    // Only public methods with none of the bits in 0x1448 set, taking exactly one
                    // parameter and carrying @Subscribe, are kept. Here that is the four onEvent
                    // methods.
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                boolean add = true;
                                HashMap methodsByEventType = findState.anyMethodByEventType;
                                // The first method for an event type is stored as is. On a second
                                // one both are checked by signature, and the entry is replaced by
                                // the FindState itself, so later methods for that type go straight
                                // to the signature check.
                                Object existing = methodsByEventType.put(eventType, method);
                                if (existing != null) {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventType, findState);
                                    }
                                    add = findState.checkAddWithMethodSignature(method, eventType);
                                }
                                if (add) {
                                    ThreadMode mode = annotation.threadMode();
                                    findState.subscriberMethods.add(new SubscriberMethod(method, eventType, mode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                } else {
                    // The walk climbs superclasses and stops at the first class in a java, javax,
                    // android or androidx package.
                    String name = (findState.clazz = findState.clazz.getSuperclass()).getName();
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                            || name.startsWith("androidx.")) {
                        findState.clazz = null;
                    }
                }
            }
            // The result is copied out before FindState is cleared and returned to the first empty
            // pool slot, so the pooled object carries no leftover data.
            ArrayList methodsFound = new ArrayList<>(findState.subscriberMethods);
            subscriberMethods = methodsFound;
            findState.subscriberMethods.clear();
            findState.anyMethodByEventType.clear();
            findState.subscriberClassByMethodKey.clear();
            findState.methodKeyBuilder.setLength(0);
            findState.clazz = null;
            findState.skipSuperClasses = false;
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                for (int i = 0; i < 4; i++) {
                    SubscriberMethodFinder.FindState[] pool = SubscriberMethodFinder.FIND_STATE_POOL;
                    if (pool[i] == null) {
                        pool[i] = findState;
                        break;
                    }
                }
            }
            // A class with no subscriber methods throws instead of registering; the empty list is
            // not cached.
            if (methodsFound.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        // Each method is subscribed while holding the bus lock, the same lock onStop uses to
        // unsubscribe.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
