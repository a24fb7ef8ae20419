// Stand-in for Places' Autocomplete widget (not in the served Places 6): builds the intent for
// AutocompleteActivity (the stand-in search screen) and reads the chosen Place from its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_QUERY = "places/initial_query";
    static final String EXTRA_PLACE = "places/place";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final ArrayList<Place.Field> fields;
        private String initialQuery;

        /** The result's Place holds only the given fields. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public IntentBuilder setInitialQuery(String query) {
            initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode)
                    .putExtra(EXTRA_FIELDS, fields)
                    .putExtra(EXTRA_QUERY, initialQuery);
        }
    }
}
