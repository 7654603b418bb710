/*
 * Plays the app end to end under Robolectric. A loopback ApiServer's URL reaches the app as the
 * api property, and MainActivity is launched. Each -Dsteps entry then acts on the current activity
 * or the latest dialog, and is followed by 1.5 s of Device.run and a granted VPN consent if one is
 * pending. Finally it prints the VPN state and the visible texts, and draws the window, plus any
 * showing dialog, into target/screen.png.
 */
package com.gallatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Plays the device: the tun interface establish() gives, and the service's intents delivered. */
@Implements(VpnService.Builder.class)
public class Device {
    /**
     * Read on each establish(); the test clears it so that establish() returns null.
     */
    public static boolean tun = true;
    static ServiceController<GallaTroService> service;

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        return tun ? ParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE) : null;
    }

    public static void run(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Rebuilt when first needed, or when the application was replaced after it was
                // made.
                if (service == null || service.get().getApplication() != RuntimeEnvironment.getApplication()) {
                    service = Robolectric.buildService(GallaTroService.class).create();
                }
                service.withIntent(intent).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // done is tested only after a full pass, so one pass always runs, even with ms of 0;
            // run(1500, () -> false) keeps polling about 1.5 s, every 10 ms.
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            LockSupport.parkNanos(10_000_000);
        }
    }
}
