/*
 * Builds a list dialog from the application's AppDB each time the dialog is created. A parallel
 * list of names maps each clicked position back to its Server.
 */
package com.gallatro;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blongho.Keys;
import com.blongho.Prefs;
import com.blongho.Server;

import java.util.ArrayList;
import java.util.List;

/** The countries selector: the shown servers from AppDB; a choice is stored, then closeListener runs. */
public class CountriesDialog extends DialogFragment {
    public Runnable closeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Server> servers = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Server server : GallaTroApplication.instance.database.all()) {
            // Rows whose show flag is false are skipped, so the dialog can list fewer servers than
            // the table holds.
            if (server.show) {
                servers.add(server);
                // Entry text is name, " - ", city: Sweden and Stockholm give "Sweden - Stockholm".
                names.add(server.name + " - " + server.city);
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.countries)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    Server server = servers.get(which);
                    // The choice is stored before closeListener runs, so the listener already
                    // reads the new server id; closeListener must be set before the dialog is
                    // shown.
                    new Prefs(requireContext()).shared.edit().putString(Keys.SERVER_ID, server.id).putString(Keys.NAME, server.name).apply();
                    closeListener.run();
                }).create();
    }
}
