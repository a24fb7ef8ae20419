/*
 * Checks that the resources the build compiles reach the app under Robolectric with their fixed
 * ids. The tests run with a plain Application, so none of the app's startup code runs: one
 * inflates the sign-in layout through its binding, the other resolves a string by its raw id.
 */
package com.au.gartanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import com.au.gartanix.databinding.ActivitySigninJhomeBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: aapt's resources, with the given ids kept, reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

  @Test
  public void signInScreenInflatesThroughItsBindingUnderItsGivenId() {
    // A plain Application carries no app theme, so the layout is inflated through a context themed
    // with AppTheme.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // The id must keep its given value rather than one assigned anew at build time.
    assertEquals(2131558495, R.layout.activity_signin_jhome);
    ActivitySigninJhomeBinding binding = ActivitySigninJhomeBinding.inflate(LayoutInflater.from(context));
    assertNotNull(binding.signInButtonIotid);
    assertEquals("Sign in iotid", binding.signInButtonIotid.getText().toString());
  }

  @Test
  public void givenStringIdResolves() {
    Context context = RuntimeEnvironment.getApplication();
    // Looked up by raw number, so the test fails if that id no longer points at this string.
    assertEquals("Smart lock 02 registration limit", context.getString(2131888076));
  }
}
