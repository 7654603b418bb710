package com.gallatro;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blongho.f51;
import com.blongho.lt0;
import com.blongho.vz0;

import java.util.ArrayList;
import java.util.List;

/** The countries selector: the shown servers from AppDB; a choice is stored, then closeListener runs. */
public class CountriesDialog extends DialogFragment {
    public Runnable closeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<f51> servers = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (f51 server : GallaTroApplication.instance.database.c()) {
            if (server.j) {
                servers.add(server);
                names.add(server.d + " - " + server.c);
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.countries)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    f51 server = servers.get(which);
                    new lt0(requireContext()).a.edit().putString(vz0.f, server.e).putString(vz0.E0, server.d).apply();
                    closeListener.run();
                }).create();
    }
}
