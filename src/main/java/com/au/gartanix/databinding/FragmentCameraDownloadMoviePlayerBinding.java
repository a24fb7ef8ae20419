/*
 * Binds the fragment_camera_download_movie_player layout, whose root is a LinearLayout, to typed
 * fields. These cover a media3 PlayerView, a seek bar, time labels, playlist and play/pause
 * buttons, two download cards and a toolbar. inflate produces the tree and hands it to bind, which
 * looks up fourteen ids in sequence and stops at the first missing one. The toolbar is stored as a
 * nested LayoutActionbarBinding rather than as a plain view, so its inner views are reached
 * through that binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentCameraDownloadMoviePlayerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout controlLayout;

  /**
   * movieDownloadButton and movieDownloadButtonLand are both required by bind, so the one layout
   * must contain both cards at the same time.
   */
  @NonNull
  public final CardView movieDownloadButton;

  @NonNull
  public final CardView movieDownloadButtonLand;

  @NonNull
  public final PlayerView moviePlayer;

  @NonNull
  public final SeekBar movieSeekBar;

  @NonNull
  public final TextView movieTime;

  @NonNull
  public final LinearLayout movieViewLayout;

  @NonNull
  public final Button playListBack;

  @NonNull
  public final Button playListNext;

  @NonNull
  public final Button playStartPause;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final LinearLayout playTimeLayout;

  @NonNull
  public final LinearLayout playerLayout;

  /**
   * Nested binding built from the view whose id is toolbar, not the raw view itself.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked
   * non-null.
   */
  private FragmentCameraDownloadMoviePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout controlLayout, @NonNull CardView movieDownloadButton,
      @NonNull CardView movieDownloadButtonLand, @NonNull PlayerView moviePlayer,
      @NonNull SeekBar movieSeekBar, @NonNull TextView movieTime,
      @NonNull LinearLayout movieViewLayout, @NonNull Button playListBack,
      @NonNull Button playListNext, @NonNull Button playStartPause, @NonNull TextView playTime,
      @NonNull LinearLayout playTimeLayout, @NonNull LinearLayout playerLayout,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.movieDownloadButton = movieDownloadButton;
    this.movieDownloadButtonLand = movieDownloadButtonLand;
    this.moviePlayer = moviePlayer;
    this.movieSeekBar = movieSeekBar;
    this.movieTime = movieTime;
    this.movieViewLayout = movieViewLayout;
    this.playListBack = playListBack;
    this.playListNext = playListNext;
    this.playStartPause = playStartPause;
    this.playTime = playTime;
    this.playTimeLayout = playTimeLayout;
    this.playerLayout = playerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDownloadMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater build LayoutParams from the root's layout_ attributes.
   * Attachment is done separately by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentCameraDownloadMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_download_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, or the cast at the return throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static FragmentCameraDownloadMoviePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so the earliest absent id is the one reported. If
      // control_layout exists but both movie_player and play_time are missing, the message names
      // movie_player.
      id = R.id.control_layout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.movie_download_button;
      // The lookup is generic, so a view with this id that is not a CardView throws
      // ClassCastException here instead of taking the missing-view path.
      CardView movieDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (movieDownloadButton == null) {
        break missingId;
      }

      id = R.id.movie_download_button_land;
      CardView movieDownloadButtonLand = ViewBindings.findChildViewById(rootView, id);
      if (movieDownloadButtonLand == null) {
        break missingId;
      }

      id = R.id.movie_player;
      PlayerView moviePlayer = ViewBindings.findChildViewById(rootView, id);
      if (moviePlayer == null) {
        break missingId;
      }

      id = R.id.movie_seek_bar;
      SeekBar movieSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (movieSeekBar == null) {
        break missingId;
      }

      id = R.id.movie_time;
      TextView movieTime = ViewBindings.findChildViewById(rootView, id);
      if (movieTime == null) {
        break missingId;
      }

      id = R.id.movie_view_layout;
      LinearLayout movieViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieViewLayout == null) {
        break missingId;
      }

      id = R.id.play_list_back;
      Button playListBack = ViewBindings.findChildViewById(rootView, id);
      if (playListBack == null) {
        break missingId;
      }

      id = R.id.play_list_next;
      Button playListNext = ViewBindings.findChildViewById(rootView, id);
      if (playListNext == null) {
        break missingId;
      }

      id = R.id.play_start_pause;
      Button playStartPause = ViewBindings.findChildViewById(rootView, id);
      if (playStartPause == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.play_time_layout;
      LinearLayout playTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (playTimeLayout == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // Only a plain View is needed here, because checking the toolbar's contents is left to
      // LayoutActionbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs outside any break. If the nested bind throws, its exception propagates as it is and
      // does not reach the missing-view message below.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // Every argument is either a view checked non-null above or the nested toolbar binding.
      return new FragmentCameraDownloadMoviePlayerBinding((LinearLayout) rootView, controlLayout,
          movieDownloadButton, movieDownloadButtonLand, moviePlayer, movieSeekBar, movieTime,
          movieViewLayout, playListBack, playListNext, playStartPause, playTime, playTimeLayout,
          playerLayout, binding_toolbar);
    }
    // Resolves the id left by the break into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
