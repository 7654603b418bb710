package com.gallatro;

import android.app.Application;

import com.blongho.dn1;
import com.gallatro.data.db.AppDB;

public class GallaTroApplication extends Application {
    public static GallaTroApplication instance;
    public AppDB database;
    public dn1 vpnManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new AppDB(this);
        vpnManager = new dn1();
    }
}
