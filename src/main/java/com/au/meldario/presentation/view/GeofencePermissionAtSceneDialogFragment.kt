/*
 * Dialog that asks the user to grant geofence permission from a scene screen. call builds it with
 * an optional message in its arguments. onCreateDialog inflates the layout, fills title and
 * message, wires the positive button to listener.grant, and makes the last three characters of the
 * link text open a caution page in the browser. The binding lives from onCreateDialog until
 * onDismiss.
 */
package com.au.meldario.presentation.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.au.meldario.presentation.screen.scene.SceneGeofenceActivity
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGeofencePermissionBinding

class GeofencePermissionAtSceneDialogFragment : AuHomeDialogFragment() {
    /**
     * Held only on this instance, unlike the message, which travels in the arguments.
     */
    var listener: SceneGeofenceActivity.PermissionListener? = null
    private var _binding: DialogGeofencePermissionBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss; access outside that window throws.
     */
    private val binding: DialogGeofencePermissionBinding get() = _binding!!

    companion object {
        private const val KEY_MESSAGE: String = "message"

        fun call(message: String? = null): GeofencePermissionAtSceneDialogFragment {
            val df = GeofencePermissionAtSceneDialogFragment()
            df.arguments = Bundle().apply {
                putString(KEY_MESSAGE, message)
            }
            return df
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGeofencePermissionBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
        builder.setView(binding.root)
        val message = requireArguments().getString(KEY_MESSAGE)

        builder.setPositiveButton(R.string.geofence_permissions_at_scene_dialog_positive_button) { _, _ ->
            listener?.grant()
        }
        // The negative button has no action of its own; AlertDialog closes the dialog on any
        // button press.
        builder.setNegativeButton(R.string.geofence_permissions_at_scene_dialog_negative_button) { _, _ ->
        }

        binding.title.text = getString(R.string.geofence_permissions_at_scene_dialog_title)
        binding.textToGefenceMessage.text =
            message ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getString(R.string.geofence_permissions_at_scene_dialog_message)
            } else {
                getString(
                    R.string.geofence_permissions_at_scene_dialog_message_os_under_11
                )
            }

        val linkRaw = getString(R.string.geofence_permissions_dialog_link)
        val strBuilder: SpannableStringBuilder = SpannableStringBuilder()

        strBuilder.append(linkRaw)
        // Only the tail is clickable: for a 20-character link text, the span covers indexes 17 to
        // 20.
        strBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(v: View) {
                    executeBrowser(
                        this@GeofencePermissionAtSceneDialogFragment,
                        Uri.parse(getString(R.string.cdn_host) + "/locationcaution/index.html")
                    )
                }
            },
            linkRaw.length - 3,
            linkRaw.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.linkToGeofencePermission.text = strBuilder
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        binding.linkToGeofencePermission.movementMethod =
            LinkMovementMethod.getInstance()
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }
}
