/*
 * Gives typed access to the views of the PIN-code detail layout, so callers use fields instead of
 * repeated findViewById calls. Either inflate method builds the view tree from the layout resource
 * and passes it to bind. bind looks up every required view in a fixed order, then builds the
 * binding or throws an exception naming the first id it could not find. The root view must be a
 * ConstraintLayout, and the same object is stored as both rootView and basepanel. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Holds one final, non-null reference for each view the screen's code uses. Only bind creates
 * instances, so a binding never exists with some fields unset.
 */
public final class FragmentLinoughPinCodeDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. It is the same object as basepanel,
   * because bind takes both from the root itself instead of searching for them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authContainer;

  @NonNull
  public final ImageView authContainerDiv;

  @NonNull
  public final ConstraintLayout authority;

  @NonNull
  public final ConstraintLayout basepanel;

  @NonNull
  public final ConstraintLayout basicinfo;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView deleteBottom;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final ImageView deleteTop;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ConstraintLayout frameLayout3;

  /**
   * The Guideline fields do not show content. They are invisible anchors that other views in the
   * ConstraintLayout are positioned against, and they are exposed so code can read or move them at
   * runtime.
   */
  @NonNull
  public final Guideline guidelineauth;

  @NonNull
  public final Guideline guidelineend;

  @NonNull
  public final Guideline guidelinename;

  @NonNull
  public final Guideline guidelinepasscode;

  @NonNull
  public final Guideline guidelineperiod;

  @NonNull
  public final Guideline guidelinestart;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView labelauth;

  @NonNull
  public final TextView labelend;

  @NonNull
  public final TextView labelstart;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final ImageView nameContainerDiv;

  @NonNull
  public final ConstraintLayout passcodeContainer;

  @NonNull
  public final ImageView passcodeContainerDiv;

  @NonNull
  public final ConstraintLayout period;

  @NonNull
  public final ConstraintLayout periodEnd;

  @NonNull
  public final ConstraintLayout periodStart;

  @NonNull
  public final ProgressBar progressSave;

  @NonNull
  public final Switch swAuthority;

  @NonNull
  public final Switch swValidPeriod;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvAuthority;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so bind is the only way in. By the time this runs, bind has already checked every
   * argument for null, so nothing is checked here.
   */
  private FragmentLinoughPinCodeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authContainer, @NonNull ImageView authContainerDiv,
      @NonNull ConstraintLayout authority, @NonNull ConstraintLayout basepanel,
      @NonNull ConstraintLayout basicinfo, @NonNull ConstraintLayout constraintLayout18,
      @NonNull TextView delete, @NonNull ImageView deleteBottom,
      @NonNull ConstraintLayout deleteContainer, @NonNull ImageView deleteTop,
      @NonNull EditText edName, @NonNull EditText edPassword, @NonNull ConstraintLayout frameLayout2,
      @NonNull ConstraintLayout frameLayout3, @NonNull Guideline guidelineauth,
      @NonNull Guideline guidelineend, @NonNull Guideline guidelinename,
      @NonNull Guideline guidelinepasscode, @NonNull Guideline guidelineperiod,
      @NonNull Guideline guidelinestart, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16, @NonNull TextView labelauth,
      @NonNull TextView labelend, @NonNull TextView labelstart,
      @NonNull ConstraintLayout nameContainer, @NonNull ImageView nameContainerDiv,
      @NonNull ConstraintLayout passcodeContainer, @NonNull ImageView passcodeContainerDiv,
      @NonNull ConstraintLayout period, @NonNull ConstraintLayout periodEnd,
      @NonNull ConstraintLayout periodStart, @NonNull ProgressBar progressSave,
      @NonNull Switch swAuthority, @NonNull Switch swValidPeriod, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvAuthority, @NonNull TextView tvEnd, @NonNull TextView tvPeriod,
      @NonNull TextView tvStart) {
    // These are plain assignments in declaration order. Adding a view means adding a field, a
    // constructor parameter, a lookup in bind, and an argument in the call that builds the
    // binding, all in matching positions.
    this.rootView = rootView;
    this.authContainer = authContainer;
    this.authContainerDiv = authContainerDiv;
    this.authority = authority;
    this.basepanel = basepanel;
    this.basicinfo = basicinfo;
    this.constraintLayout18 = constraintLayout18;
    this.delete = delete;
    this.deleteBottom = deleteBottom;
    this.deleteContainer = deleteContainer;
    this.deleteTop = deleteTop;
    this.edName = edName;
    this.edPassword = edPassword;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.guidelineauth = guidelineauth;
    this.guidelineend = guidelineend;
    this.guidelinename = guidelinename;
    this.guidelinepasscode = guidelinepasscode;
    this.guidelineperiod = guidelineperiod;
    this.guidelinestart = guidelinestart;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.labelauth = labelauth;
    this.labelend = labelend;
    this.labelstart = labelstart;
    this.nameContainer = nameContainer;
    this.nameContainerDiv = nameContainerDiv;
    this.passcodeContainer = passcodeContainer;
    this.passcodeContainerDiv = passcodeContainerDiv;
    this.period = period;
    this.periodEnd = periodEnd;
    this.periodStart = periodStart;
    this.progressSave = progressSave;
    this.swAuthority = swAuthority;
    this.swValidPeriod = swValidPeriod;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvAuthority = tvAuthority;
    this.tvEnd = tvEnd;
    this.tvPeriod = tvPeriod;
    this.tvStart = tvStart;
  }

  /**
   * Meets the ViewBinding contract. This is the view a fragment returns from onCreateView, and the
   * one added to a parent when attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinoughPinCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's own
    // layout_ size attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentLinoughPinCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container. attachToRoot
    // stays false so the call returns the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_linough_pin_code_detail, parent, false);
    // Attaching is done here by hand rather than by the inflater, so that root always refers to
    // the inflated layout view, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are looked up after attaching, but the lookups only search inside root, so the
    // parent's other children cannot satisfy them.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example the one a fragment receives in
   * onViewCreated. Each ViewBindings.findChildViewById call searches below rootView, and the first
   * view it cannot find ends all further lookups.
   */
  @NonNull
  public static FragmentLinoughPinCodeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if authContainer is found but authContainerDiv is not, the break
      // leaves id equal to R.id.authContainerDiv, and the error names that view.
      id = R.id.authContainer;
      ConstraintLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.authContainerDiv;
      ImageView authContainerDiv = ViewBindings.findChildViewById(rootView, id);
      if (authContainerDiv == null) {
        break missingId;
      }

      id = R.id.authority;
      ConstraintLayout authority = ViewBindings.findChildViewById(rootView, id);
      if (authority == null) {
        break missingId;
      }

      // basepanel is not searched for; it is the root itself, cast directly. If the root is a
      // ViewGroup of another type, this cast throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout basepanel = (ConstraintLayout) rootView;

      id = R.id.basicinfo;
      ConstraintLayout basicinfo = ViewBindings.findChildViewById(rootView, id);
      if (basicinfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteBottom;
      ImageView deleteBottom = ViewBindings.findChildViewById(rootView, id);
      if (deleteBottom == null) {
        break missingId;
      }

      id = R.id.deleteContainer;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.deleteTop;
      ImageView deleteTop = ViewBindings.findChildViewById(rootView, id);
      if (deleteTop == null) {
        break missingId;
      }

      id = R.id.edName;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      ConstraintLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      ConstraintLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.guidelineauth;
      Guideline guidelineauth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineauth == null) {
        break missingId;
      }

      id = R.id.guidelineend;
      Guideline guidelineend = ViewBindings.findChildViewById(rootView, id);
      if (guidelineend == null) {
        break missingId;
      }

      id = R.id.guidelinename;
      Guideline guidelinename = ViewBindings.findChildViewById(rootView, id);
      if (guidelinename == null) {
        break missingId;
      }

      id = R.id.guidelinepasscode;
      Guideline guidelinepasscode = ViewBindings.findChildViewById(rootView, id);
      if (guidelinepasscode == null) {
        break missingId;
      }

      id = R.id.guidelineperiod;
      Guideline guidelineperiod = ViewBindings.findChildViewById(rootView, id);
      if (guidelineperiod == null) {
        break missingId;
      }

      id = R.id.guidelinestart;
      Guideline guidelinestart = ViewBindings.findChildViewById(rootView, id);
      if (guidelinestart == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.labelauth;
      TextView labelauth = ViewBindings.findChildViewById(rootView, id);
      if (labelauth == null) {
        break missingId;
      }

      id = R.id.labelend;
      TextView labelend = ViewBindings.findChildViewById(rootView, id);
      if (labelend == null) {
        break missingId;
      }

      id = R.id.labelstart;
      TextView labelstart = ViewBindings.findChildViewById(rootView, id);
      if (labelstart == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameContainerDiv;
      ImageView nameContainerDiv = ViewBindings.findChildViewById(rootView, id);
      if (nameContainerDiv == null) {
        break missingId;
      }

      id = R.id.passcodeContainer;
      ConstraintLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.passcodeContainerDiv;
      ImageView passcodeContainerDiv = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainerDiv == null) {
        break missingId;
      }

      id = R.id.period;
      ConstraintLayout period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodEnd;
      ConstraintLayout periodEnd = ViewBindings.findChildViewById(rootView, id);
      if (periodEnd == null) {
        break missingId;
      }

      id = R.id.periodStart;
      ConstraintLayout periodStart = ViewBindings.findChildViewById(rootView, id);
      if (periodStart == null) {
        break missingId;
      }

      id = R.id.progressSave;
      ProgressBar progressSave = ViewBindings.findChildViewById(rootView, id);
      if (progressSave == null) {
        break missingId;
      }

      id = R.id.swAuthority;
      Switch swAuthority = ViewBindings.findChildViewById(rootView, id);
      if (swAuthority == null) {
        break missingId;
      }

      id = R.id.swValidPeriod;
      Switch swValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (swValidPeriod == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvAuthority;
      TextView tvAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthority == null) {
        break missingId;
      }

      // The layout id is tv_end while the field is tvEnd, so look for tv_end in the layout XML.
      // Renaming either one without the other causes a compile error or a missing-view failure
      // here.
      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // tv_start maps to tvStart in the same way as tv_end maps to tvEnd.
      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument is non-null. rootView is cast
      // once more for the rootView field; it is the same object passed as basepanel.
      return new FragmentLinoughPinCodeDetailBinding((ConstraintLayout) rootView, authContainer,
          authContainerDiv, authority, basepanel, basicinfo, constraintLayout18, delete,
          deleteBottom, deleteContainer, deleteTop, edName, edPassword, frameLayout2, frameLayout3,
          guidelineauth, guidelineend, guidelinename, guidelinepasscode, guidelineperiod,
          guidelinestart, imageView14, imageView15, imageView16, labelauth, labelend, labelstart,
          nameContainer, nameContainerDiv, passcodeContainer, passcodeContainerDiv, period,
          periodEnd, periodStart, progressSave, swAuthority, swValidPeriod, textView18, textView19,
          textView6, textView7, tvAuthority, tvEnd, tvPeriod, tvStart);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message ends with, for example, id/edName. An id that is not in the resources would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers do not declare it. It means the layout given does not
    // contain a view this binding needs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
