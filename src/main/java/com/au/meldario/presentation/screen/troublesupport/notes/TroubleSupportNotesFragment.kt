/*
 * Shows the notes screen for one TroubleSupportItems value and, once the user agrees, places a
 * phone call to that item's number. call() stores the item in the fragment arguments. onCreate
 * reads it back and keeps its phone number. onViewCreated fills three text views for the item and
 * listens for taps on the agree button. A POSITIVE answer in the confirm dialog either dials right
 * away or asks for CALL_PHONE first, and onRequestPermissionsResult finishes that path. After a
 * call starts, the options menu is turned on, and choosing any of its items closes the host
 * activity.
 */
package com.au.meldario.presentation.screen.troublesupport.notes

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportItems
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportTextLink
import com.au.meldario.presentation.screen.troublesupport.content.ConfirmDialogFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTroubleSupportNotesBinding
import com.au.gartanix.ghome.domain.entity.DialogButtonType
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class TroubleSupportNotesFragment : GHomeFragment() {

    /**
     * Bound to the root view inflated in onCreateView, so it is only read from onViewCreated
     * onward.
     */
    private val binding: FragmentTroubleSupportNotesBinding by viewBinding(FragmentTroubleSupportNotesBinding::bind)
    /**
     * Set once in onCreate from the arguments; every later use goes through a null-safe call.
     */
    private var troubleSupportItems: TroubleSupportItems? = null
    /**
     * Copied in onCreate so the permission callback, which runs after the dialog is gone, can
     * still dial the same number.
     */
    private var stringTelephoneNumber: String? = ""

    /**
     * Holds the agree-button subscription; it is cleared with each view and disposed with the
     * fragment.
     */
    private val disposable = CompositeDisposable()

    companion object {
        private const val KEY_TROUBLE_SUPPORT_ITEM = "TROUBLE_SUPPORT_ITEM"
        // Request code that onRequestPermissionsResult matches; results with any other code are
        // ignored there.
        const val REQ_CALL_PHONE_PERMISSION = 1
        // The item goes into the arguments as a Serializable, so it comes back when the system
        // recreates the fragment.
        fun call(troubleSupportItems: TroubleSupportItems): Fragment =
            TroubleSupportNotesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TROUBLE_SUPPORT_ITEM, troubleSupportItems)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the value that call() stored under the same key.
        troubleSupportItems =
            arguments?.getSerializable(KEY_TROUBLE_SUPPORT_ITEM)
                    as TroubleSupportItems
        stringTelephoneNumber = troubleSupportItems?.stringTelephoneNumber
    }


    /**
     * Inflated with attachToRoot false because the fragment manager attaches the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_trouble_support_notes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as a local because inside the apply and run blocks below, this is the item, not the
        // fragment.
        val fragment = this

        // With the item as receiver, notes, notSupport and termsOfService are read from the item.
        troubleSupportItems?.apply {
            when (this) {
                // In each branch, every view that gets createLinkText output also gets
                // LinkMovementMethod, so its clickable spans react to taps; views set with plain
                // text skip it.
                TroubleSupportItems.KEY, TroubleSupportItems.GLASS_WINDOW, TroubleSupportItems.ROOM_EQUIPMENT -> {
                    binding.textContent1.text = notes
                    binding.textContent2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent2.text = createLinkText(
                        notSupport!!,
                        TroubleSupportTextLink.NOT_SUPPORT,
                        fragment
                    )
                    binding.textContent3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent3.text = createLinkText(
                        termsOfService,
                        TroubleSupportTextLink.TERMS_OF_SERVICE,
                        fragment
                    )
                }
                // Here only the terms text is a link; notSupport is shown as plain text.
                TroubleSupportItems.SENSOR_DEVICE -> {
                    binding.textContent1.text = notes
                    binding.textContent2.text = notSupport
                    binding.textContent3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent3.text = createLinkText(
                        termsOfService,
                        TroubleSupportTextLink.TERMS_OF_SERVICE,
                        fragment
                    )
                }

                // All three texts are links; the notes text uses the KADEN_MENU link kind.
                TroubleSupportItems.ELECTRIC_EQUIPMENT,
                TroubleSupportItems.GAS_EQUIPMENT,
                TroubleSupportItems.PLUMING -> {
                    binding.textContent1.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent1.text = createLinkText(
                        notes!!,
                        TroubleSupportTextLink.KADEN_MENU,
                        fragment
                    )
                    binding.textContent2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent2.text = createLinkText(
                        notSupport!!,
                        TroubleSupportTextLink.NOT_SUPPORT,
                        fragment
                    )
                    binding.textContent3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent3.text = createLinkText(
                        termsOfService,
                        TroubleSupportTextLink.TERMS_OF_SERVICE,
                        fragment
                    )
                }
                // These items set no text, so the three views keep whatever the layout holds.
                TroubleSupportItems.APPLIANCE_BREAKDOWN,
                TroubleSupportItems.COOKING_EQUIPMENT -> {
                    //do nothing
                }

                // Only two texts are used; the third view is hidden and takes no space.
                TroubleSupportItems.LIFE_SERVICE -> {
                    binding.textContent1.text = notes
                    binding.textContent2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textContent2.text = createLinkText(
                        termsOfService,
                        TroubleSupportTextLink.TERMS_OF_SERVICE,
                        fragment
                    )
                    binding.textContent3.isVisible = false
                }
            }
        }

        setTitle(getString(R.string.ghome_assurant_note_title))
        // throttleFirst passes the first tap and drops any other tap within 500 ms of it. For
        // example, taps at 0, 200 and 600 ms let through 0 and 600 only, so a double tap opens one
        // dialog.
        RxView.clicks(binding.agreeButton).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sends an analytics event titled by the item before the dialog opens.
                troubleSupportItems?.run {
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        this.getGaEventTitleAgree(),
                        "タップ",
                        "同意"
                    )

                    //確認ダイアログの表示
                    ConfirmDialogFragment.call(fragment.stringTelephoneNumber)
                        .setOnDismissEvent { buttonType ->
                            if (buttonType == DialogButtonType.POSITIVE) {
                                // Only a POSITIVE dismissal goes on. If CALL_PHONE is already
                                // granted, the call starts at once; otherwise the flow continues
                                // in onRequestPermissionsResult.
                                if (ContextCompat.checkSelfPermission(
                                        requireContext(),
                                        Manifest.permission.CALL_PHONE
                                    )
                                    == PackageManager.PERMISSION_GRANTED
                                ) {
                                    callTelephone(fragment.stringTelephoneNumber)
                                    // The menu is turned on only after a call has started;
                                    // onCreateOptionsMenu then inflates it.
                                    setHasOptionsMenu(true)
                                } else {
                                    // In both branches the system permission dialog is requested
                                    // with REQ_CALL_PHONE_PERMISSION.
                                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                        requestPermissions(
                                            arrayOf(Manifest.permission.CALL_PHONE),
                                            REQ_CALL_PHONE_PERMISSION
                                        )
                                    } else {
                                        requestPermissions(
                                            arrayOf(Manifest.permission.CALL_PHONE),
                                            REQ_CALL_PHONE_PERMISSION
                                        )
                                    }
                                }
                            }
                        }.show(parentFragmentManager, "1")
                }
            }.also { disposable.add(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by others, so only menu_trouble_support's items show.
        menu.clear()
        inflater.inflate(R.menu.menu_trouble_support, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item closes the host activity; super still supplies the return value.
        activity?.finish()
        return super.onOptionsItemSelected(item)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops click handling for the destroyed view; the container stays usable, so
        // onViewCreated can subscribe again for a new view.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown; once disposed, the container accepts no more subscriptions.
        disposable.dispose()
    }

    // 許可を求めたダイアログの結果を受け取るメソッド
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the code sent by this fragment is handled.
        when (requestCode) {
            REQ_CALL_PHONE_PERMISSION -> {
                // 帰ってきたダイアログに対してユーザーが許可していたかどうかチェック
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Dials the number cached in onCreate and turns on the menu, just as the
                    // already-granted path does.
                    callTelephone(stringTelephoneNumber)
                    setHasOptionsMenu(true)
                } else {
                    // Permission refused or the request interrupted: a toast appears, no call is
                    // placed and the menu stays off.
                    Toast.makeText(
                        requireContext(),
                        "お問い合わせには電話の許可が必要です",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // 電話をかける
    private fun callTelephone(stringTelephoneNumber: String?) {
        // Builds a tel URI from the number; for example "12345" becomes "tel:12345".
        val uri = "tel:$stringTelephoneNumber"
        // ACTION_CALL dials without the dialer's confirmation step, which is why every path here
        // first checks CALL_PHONE.
        val intent = Intent(Intent.ACTION_CALL).apply { data = Uri.parse(uri) }
        startActivity(intent)
    }
}
