// Stand-in for Places' Autocomplete screen (not in the served Places 6): a search field and a list
// of the addresses Android's Geocoder finds for it; the one tapped is returned as a Place.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    private static final String TAG = "AutocompleteActivity";
    private static final int MAX_RESULTS = 10;

    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<Place.Field> fields;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);

        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(addresses.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list);
        setContentView(root);

        String initial = getIntent().getStringExtra(Autocomplete.EXTRA_QUERY);
        if (initial != null && !initial.isEmpty()) {
            query.setText(initial);
            search(initial);
        }
    }

    private void search(String text) {
        Geocoder geocoder = new Geocoder(this);
        new Thread(() -> {
            List<Address> found = new ArrayList<>();
            try {
                List<Address> result = geocoder.getFromLocationName(text, MAX_RESULTS);
                if (result != null) {
                    found.addAll(result);
                }
            } catch (IOException e) {
                // A failed lookup only logs and shows an empty list; unlike the Places widget,
                // this screen never finishes with RESULT_ERROR and a Status.
                Log.w(TAG, "search failed", e);
            }
            runOnUiThread(() -> show(found));
        }).start();
    }

    private void show(List<Address> found) {
        addresses.clear();
        addresses.addAll(found);
        adapter.clear();
        for (Address address : found) {
            adapter.add(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName());
        }
    }

    /**
     * Only the display name, formatted address and location are filled; any other requested field,
     * such as the place ID, stays unset, where the Places widget fills the requested fields it
     * has.
     */
    private void choose(Address address) {
        Place.Builder place = Place.builder();
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        if (fields.contains(Place.Field.DISPLAY_NAME)) {
            place.setDisplayName(address.getFeatureName() != null ? address.getFeatureName() : line);
        }
        if (fields.contains(Place.Field.FORMATTED_ADDRESS)) {
            place.setFormattedAddress(line);
        }
        if (fields.contains(Place.Field.LOCATION) && address.hasLatitude() && address.hasLongitude()) {
            place.setLocation(new LatLng(address.getLatitude(), address.getLongitude()));
        }
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place.build()));
        finish();
    }
}
