/*
 * Runs as a foreground VpnService whose work is chosen by the start intent's action. Each command
 * first posts the notification, then looks up the chosen server in AppDB by the id stored in
 * Prefs. State changes go through the shared VpnManager, which tells the screen's listener, while
 * address, ping and error results are posted on EventBus rather than returned. The tunnel
 * descriptor in tun is the only state kept between commands.
 */
package com.gallatro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.blongho.*;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The VPN service: "vs7" connects, "vs1" disconnects, "vs2" pings, "vs3" reports state, address, ping. */
public class GallaTroService extends VpnService {
    ParcelFileDescriptor tun;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("vpn", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new Notification.Builder(this, "vpn").setSmallIcon(R.drawable.ic_ping)
                .setContentTitle(getString(R.string.app_name)).build());
        VpnManager vpn = GallaTroApplication.instance.vpnManager;
        Prefs prefs = new Prefs(this);
        // find gives null when no row has the stored id; the connect action then posts
        // RefreshEvent instead of connecting, and ping returns without posting.
        Server server = GallaTroApplication.instance.database.find(prefs.serverId());
        // String.valueOf gives "null" for a missing action, which matches no case, so only the
        // notification is posted.
        switch (String.valueOf(intent.getAction())) {
            case "vs7":
                if (server == null) {
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
                }
                vpn.setState(VpnState.CONNECTING);
                // Any earlier tunnel is closed before the new one is built, so only one descriptor
                // is held at a time.
                close();
                try {
                    // The /32 interface address and a route with prefix length 0, which matches
                    // every IPv4 destination, send all IPv4 traffic into the tunnel; establish
                    // returns null when VPN consent is missing.
                    tun = new Builder().setSession(server.name)
                            .addAddress(InetAddress.getByAddress(new byte[]{10, 8, 0, 2}), 32)
                            .addRoute(InetAddress.getByAddress(new byte[4]), 0).establish();
                } catch (IOException e) {
                    tun = null;
                }
                if (tun == null) {
                    vpn.setState(VpnState.ERROR);
                    EventBus.getDefault().post(new ServerErrorEvent());
                    break;
                }
                // Kept on the elapsedRealtime clock that DurationTick also reads, which wall-clock
                // changes do not move.
                prefs.shared.edit().putLong(Keys.CONNECTED_AT, SystemClock.elapsedRealtime()).apply();
                vpn.setState(VpnState.CONNECTED);
                checkAddress();
                break;
            case "vs1":
                vpn.setState(VpnState.DISCONNECTING);
                close();
                vpn.setState(VpnState.DISCONNECTED);
                checkAddress();
                stopForeground(STOP_FOREGROUND_REMOVE);
                break;
            case "vs3":
                // Setting the current state again makes VpnManager call its listener, so the
                // screen is refreshed without a change.
                vpn.setState(vpn.state);
                checkAddress();
                // fall through: the ping is measured too
            case "vs2":
                // Runs on a new thread because isReachable can block for up to its one-second
                // timeout.
                new Thread(() -> ping(server)).start();
        }
        return START_NOT_STICKY;
    }

    void close() {
        try {
            if (tun != null) {
                tun.close();
            }
        } catch (IOException ignored) {
        }
        tun = null;
    }

    static void checkAddress() {
        HttpUrl.Builder urlBuilder = Api.url().newBuilder();
        urlBuilder.addPathSegments("ip");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        Api.client.newCall(requestBuilder.build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new AddressEvent(""));
            }

            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // A non-200 code posts an empty address, the same as a network failure; a 200
                    // body is posted as is.
                    EventBus.getDefault().post(new AddressEvent(response.code() == 200 ? body.string() : ""));
                }
            }
        });
    }

    // whole ms rounded up; 0 when unreachable
    static void ping(Server server) {
        if (server == null) {
            return;
        }
        int ms = 0;
        try {
            long start = System.nanoTime();
            if (InetAddress.getByName(server.address).isReachable(1000)) {
                // Example: 1,500,000 ns elapsed gives (1,500,000 + 999,999) / 1,000,000 = 2 ms,
                // and exactly 1,000,000 ns gives 1 ms.
                ms = (int) ((System.nanoTime() - start + 999_999) / 1_000_000);
            }
        } catch (IOException ignored) {
        }
        EventBus.getDefault().post(new PingEvent(ms));
    }
}
