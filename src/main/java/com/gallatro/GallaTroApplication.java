/*
 * In onCreate sets the static instance and creates the one AppDB and VpnManager, before any of the
 * app's activities or services are created.
 */
package com.gallatro;

import android.app.Application;

import com.blongho.VpnManager;
import com.gallatro.data.db.AppDB;

public class GallaTroApplication extends Application {
    public static GallaTroApplication instance;
    public AppDB database;
    public VpnManager vpnManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new AppDB(this);
        vpnManager = new VpnManager();
    }
}
