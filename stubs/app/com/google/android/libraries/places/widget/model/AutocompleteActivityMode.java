// Stand-in for Places' Autocomplete widget (not in the served Places 6): how the search screen
// opens. The stand-in screen looks the same in both modes.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { OVERLAY, FULLSCREEN }
