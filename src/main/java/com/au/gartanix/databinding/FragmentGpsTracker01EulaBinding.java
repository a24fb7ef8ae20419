/*
 * Gives typed access to sixteen views of the fragment_gps_tracker01_eula layout under a
 * ConstraintLayout root: four ConstraintLayouts, three Buttons, three CheckBoxes and six
 * TextViews. inflate builds the tree and hands it to bind, and bind may also be used on a tree
 * inflated elsewhere. bind resolves all sixteen ids in alphabetical field order. It either returns
 * a binding with every field set or throws naming the first id it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01EulaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a layout with
   * another root type throws ClassCastException before any field is assigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up below the root, so this is a separate ConstraintLayout from rootView. It is the
   * first id bind checks, so a layout lacking it is reported as missing agree_layout regardless of
   * any other gaps.
   */
  @NonNull
  public final ConstraintLayout agreeLayout;

  /**
   * The lookup requires a Button at btn_agree; this class only stores the reference and sets no
   * listener on it.
   */
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button buttonGpsTrackerEula;

  @NonNull
  public final Button buttonSkyhookEula;

  /**
   * The three CheckBox fields are only bound here; this class neither reads nor changes their
   * checked state, so that state lives wholly in the caller.
   */
  @NonNull
  public final CheckBox checkboxGpsTrackerEula;

  @NonNull
  public final CheckBox checkboxSkyhookEula;

  @NonNull
  public final CheckBox checkboxTrackerContract;

  /**
   * One of three ConstraintLayout fields besides agreeLayout, each found by its own id below the
   * root rather than by position in the tree.
   */
  @NonNull
  public final ConstraintLayout gpsTrackerContractLayout;

  @NonNull
  public final ConstraintLayout gpsTrackerEulaLayout;

  @NonNull
  public final TextView gpsTrackerEulaMessage;

  @NonNull
  public final TextView gpsTrackerEulaTitle;

  @NonNull
  public final ConstraintLayout skyhookEulaLayout;

  @NonNull
  public final TextView skyhookEulaMessage;

  @NonNull
  public final TextView skyhookEulaTitle;

  @NonNull
  public final TextView trackerContractMessage;

  @NonNull
  public final TextView trackerContractTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all
   * sixteen lookups succeed, which keeps every field non-null.
   */
  private FragmentGpsTracker01EulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreeLayout, @NonNull Button btnAgree,
      @NonNull Button buttonGpsTrackerEula, @NonNull Button buttonSkyhookEula,
      @NonNull CheckBox checkboxGpsTrackerEula, @NonNull CheckBox checkboxSkyhookEula,
      @NonNull CheckBox checkboxTrackerContract, @NonNull ConstraintLayout gpsTrackerContractLayout,
      @NonNull ConstraintLayout gpsTrackerEulaLayout, @NonNull TextView gpsTrackerEulaMessage,
      @NonNull TextView gpsTrackerEulaTitle, @NonNull ConstraintLayout skyhookEulaLayout,
      @NonNull TextView skyhookEulaMessage, @NonNull TextView skyhookEulaTitle,
      @NonNull TextView trackerContractMessage, @NonNull TextView trackerContractTitle) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.btnAgree = btnAgree;
    this.buttonGpsTrackerEula = buttonGpsTrackerEula;
    this.buttonSkyhookEula = buttonSkyhookEula;
    this.checkboxGpsTrackerEula = checkboxGpsTrackerEula;
    this.checkboxSkyhookEula = checkboxSkyhookEula;
    this.checkboxTrackerContract = checkboxTrackerContract;
    this.gpsTrackerContractLayout = gpsTrackerContractLayout;
    this.gpsTrackerEulaLayout = gpsTrackerEulaLayout;
    this.gpsTrackerEulaMessage = gpsTrackerEulaMessage;
    this.gpsTrackerEulaTitle = gpsTrackerEulaTitle;
    this.skyhookEulaLayout = skyhookEulaLayout;
    this.skyhookEulaMessage = skyhookEulaMessage;
    this.skyhookEulaTitle = skyhookEulaTitle;
    this.trackerContractMessage = trackerContractMessage;
    this.trackerContractTitle = trackerContractTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01EulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root then has no container LayoutParams
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01EulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent only shapes the root's LayoutParams,
    // and attachment is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_eula, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01EulaBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the first failure. For a
    // layout missing checkbox_tracker_contract, the first six lookups succeed and the seventh sets
    // id to R.id.checkbox_tracker_contract and breaks. The exception names that id even if later
    // views are absent too.
    missingId: {
      id = R.id.agree_layout;
      ConstraintLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.button_gps_tracker_eula;
      Button buttonGpsTrackerEula = ViewBindings.findChildViewById(rootView, id);
      if (buttonGpsTrackerEula == null) {
        break missingId;
      }

      id = R.id.button_skyhook_eula;
      Button buttonSkyhookEula = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkyhookEula == null) {
        break missingId;
      }

      id = R.id.checkbox_gps_tracker_eula;
      CheckBox checkboxGpsTrackerEula = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGpsTrackerEula == null) {
        break missingId;
      }

      id = R.id.checkbox_skyhook_eula;
      CheckBox checkboxSkyhookEula = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSkyhookEula == null) {
        break missingId;
      }

      id = R.id.checkbox_tracker_contract;
      CheckBox checkboxTrackerContract = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTrackerContract == null) {
        break missingId;
      }

      id = R.id.gps_tracker_contract_layout;
      ConstraintLayout gpsTrackerContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerContractLayout == null) {
        break missingId;
      }

      id = R.id.gps_tracker_eula_layout;
      ConstraintLayout gpsTrackerEulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerEulaLayout == null) {
        break missingId;
      }

      id = R.id.gps_tracker_eula_message;
      TextView gpsTrackerEulaMessage = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerEulaMessage == null) {
        break missingId;
      }

      id = R.id.gps_tracker_eula_title;
      TextView gpsTrackerEulaTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerEulaTitle == null) {
        break missingId;
      }

      id = R.id.skyhook_eula_layout;
      ConstraintLayout skyhookEulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyhookEulaLayout == null) {
        break missingId;
      }

      id = R.id.skyhook_eula_message;
      TextView skyhookEulaMessage = ViewBindings.findChildViewById(rootView, id);
      if (skyhookEulaMessage == null) {
        break missingId;
      }

      id = R.id.skyhook_eula_title;
      TextView skyhookEulaTitle = ViewBindings.findChildViewById(rootView, id);
      if (skyhookEulaTitle == null) {
        break missingId;
      }

      id = R.id.tracker_contract_message;
      TextView trackerContractMessage = ViewBindings.findChildViewById(rootView, id);
      if (trackerContractMessage == null) {
        break missingId;
      }

      id = R.id.tracker_contract_title;
      TextView trackerContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackerContractTitle == null) {
        break missingId;
      }

      // All sixteen arguments are positional, and many share a type: six TextViews, four
      // ConstraintLayouts, three Buttons and three CheckBoxes. The order here must match the
      // constructor exactly, because swapping two views of the same type compiles but binds the
      // wrong views.
      return new FragmentGpsTracker01EulaBinding((ConstraintLayout) rootView, agreeLayout, btnAgree,
          buttonGpsTrackerEula, buttonSkyhookEula, checkboxGpsTrackerEula, checkboxSkyhookEula,
          checkboxTrackerContract, gpsTrackerContractLayout, gpsTrackerEulaLayout,
          gpsTrackerEulaMessage, gpsTrackerEulaTitle, skyhookEulaLayout, skyhookEulaMessage,
          skyhookEulaTitle, trackerContractMessage, trackerContractTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the fixed prefix so the thrown NullPointerException shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
