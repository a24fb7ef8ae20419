/*
 * Round-trips a DenkaProductSpec through a Parcel as three strings followed by an optional Double,
 * with writeToParcel and CREATOR agreeing on the sequence display field, display value, field,
 * value.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

/**
 * PaperParcel adapter for {@link DenkaProductSpec}
 */
final class PaperParcelDenkaProductSpec {
  static final Parcelable.Creator<DenkaProductSpec> CREATOR = new Parcelable.Creator<DenkaProductSpec>() {
    @Override
    public DenkaProductSpec createFromParcel(Parcel source) {
      return new DenkaProductSpec(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          Utils.<Double>readNullable(source, StaticAdapters.DOUBLE_ADAPTER)
      );
    }

    @Override
    public DenkaProductSpec[] newArray(int size) {
      return new DenkaProductSpec[size];
    }
  };

  private PaperParcelDenkaProductSpec() {
  }

  static void writeToParcel(DenkaProductSpec value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDisplay_field(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDisplay_value(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getField(), dest, flags);
    // The Double goes through writeNullable with the boxed-double adapter so that an absent value
    // comes back as null rather than as a number; readNullable in CREATOR consumes the same
    // marker, so the two calls must stay paired.
    Utils.writeNullable(value.getValue(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
  }
}
