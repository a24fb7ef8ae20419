/*
 * Reads and writes ConfigurableUiElementConfig for the platform Parcel. CREATOR reads the fields
 * in exactly the order writeToParcel writes them, so the two must change together. A field added
 * to only one of them shifts every field read after it.
 */
package com.au.gartanix.withhome;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

/**
 * Parcel layout of ConfigurableUiElementConfig: enabled as an int, then the four strings.
 */
final class PaperParcelConfigurableUiElementConfig {

  static final Parcelable.Creator<ConfigurableUiElementConfig> CREATOR = new Parcelable.Creator<ConfigurableUiElementConfig>() {
    @Override
    public ConfigurableUiElementConfig createFromParcel(Parcel source) {
      // Read as 1 for true; any other int reads as false, matching the 1 or 0 that writeToParcel
      // writes.
      boolean enabled = source.readInt() == 1;
      String icon = STRING_ADAPTER.readFromParcel(source);
      String title = STRING_ADAPTER.readFromParcel(source);
      String text = STRING_ADAPTER.readFromParcel(source);
      String url = STRING_ADAPTER.readFromParcel(source);
      return new ConfigurableUiElementConfig(enabled, icon, title, text, url);
    }

    @Override
    public ConfigurableUiElementConfig[] newArray(int size) {
      return new ConfigurableUiElementConfig[size];
    }
  };

  /**
   * The private constructor keeps this holder of static members from being instantiated.
   */
  private PaperParcelConfigurableUiElementConfig() {
  }

  static void writeToParcel(ConfigurableUiElementConfig value, Parcel dest, int flags) {
    // enabled is written first as 1 or 0, because the reader expects the int before the four
    // strings.
    dest.writeInt(value.getEnabled() ? 1 : 0);
    STRING_ADAPTER.writeToParcel(value.getIcon(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getText(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
  }
}
