/*
 * Shows the monitoring sensor's alert destinations and lets the user add e-mail destinations,
 * either typed in or picked from the contact book. Each time the view is created, the view model
 * fetches the destinations and pushes them into alertDestinationList. A second subscription on
 * that list redraws the adapter and hides the add button once the limit is reached. Both ways of
 * adding run the same checks (limit, format, duplicate) before register, which appends the new
 * entry to the list and offers to open the detail screen. The activity-scoped view model holds the
 * list and the current destination; the composite holds the subscriptions.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingNotificationDestinationListBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsNotificationDestinationListFragment :
        MonitoringSensorSettingsCommonFragment() {

    /**
     * Holds the fetch, list and register subscriptions; cleared when the view goes, disposed only
     * when the fragment itself is destroyed.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val binding: FragmentMonitoringSensorSettingNotificationDestinationListBinding by viewBinding {
        FragmentMonitoringSensorSettingNotificationDestinationListBinding.bind(it)
    }

    /**
     * Scoped to the activity, so the detail fragment that replaces this one in the same activity
     * gets the same instance, including alertDestination and alertDestinationList.
     */
    val viewModel: MonitoringSensorSettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(MonitoringSensorSettingsViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout; the binding delegate binds to this view later, when binding is
        // first read in onViewCreated.
        return inflater
                .inflate(
                        R.layout.fragment_monitoring_sensor_setting_notification_destination_list,
                        container,
                        false
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title: String = getString(R.string.monitoring_sensor_notification_destination_list_title)
        setActionBarTitle(this, title)
        binding.destinationListRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Starts empty; the alertDestinationList subscription below fills it in.
        val adapter =
                MonitoringSensorNotificationDestinationListAdapter(
                        requireContext(),
                        ArrayList()
                )
        // Stores the tapped entry in the shared view model before navigating, so the detail screen
        // has a destination to show; addToBackStack lets Back return to this list, which then
        // fetches again.
        adapter.clickListener = { item ->
            viewModel.alertDestination = item
            Transits.slide(parentFragmentManager)
                    .replace(R.id.monitoring_sensor_setting_container,
                            MonitoringSensorSettingsNotificationDestinationDetailFragment.create())
                    .addToBackStack(null)
                    .commit()
        }
        binding.destinationListRecyclerView.adapter = adapter

        // Runs on every view creation, including a return from the back stack, so the list is
        // reloaded from the view model each time it is shown.
        disposable.add(
                viewModel.getAlertDestinations().observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            DebugLog.d(TAG, "getAlertDestinations 成功 $response")
                            // Does not touch the adapter directly; the subscription on
                            // alertDestinationList below redraws it.
                            viewModel.alertDestinationList.onNext(response)
                        }, { error ->
                            DebugLog.d(TAG, "getAlertDestinations エラー $error")
                            MonitoringSensorErrorHandler.handleError(error, requireActivity())
                        })
        )

        // Used for both the fetch result and the locally appended entry from register, so every
        // change to the list shows up here.
        disposable.add(viewModel.alertDestinationList.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    DebugLog.d(TAG, "alertDestinationList observe $response")
                    adapter.destination = response
                    // With an empty list the whole list area is collapsed, not just left blank.
                    binding.destinationListArea.visibility = if (response.isNotEmpty()) View.VISIBLE else View.GONE
                    adapter.notifyDataSetChanged()
                    // Reset to visible on every emission, so the button comes back after the list
                    // drops below the limit. For example, 4 entries leave it shown and 5 hide it.
                    binding.addContact.visibility = View.VISIBLE
                    // Hide the add button once the maximum number of destinations is reached
                    if (response.isNotEmpty() && response.size >= MAX_DESTINATION_COUNT) {
                        binding.addContact.visibility = View.GONE
                    }
                }))

        // Opens the choice between typing an address and picking a contact; each route then runs
        // the same checks before registering.
        RxView.clicks(binding.addContact)
                .subscribe {
                    val dialog: MonitoringSensorContactSelectionDialog =
                            MonitoringSensorContactSelectionDialog.create()
                    dialog.setListener(
                            object :
                                    MonitoringSensorContactSelectionDialog.OnContactSelectionListener {
                                override fun onClickOk(contactType: ContactType) {
                                    when (contactType) {
                                        ContactType.EDIT_TEXT -> editText()
                                        ContactType.REFERENCE_CONTACT -> openContactBook()
                                        else -> {}
                                    }
                                }

                                override fun onClickCancel() {
                                    dialog.dismiss()
                                }
                            }
                    )
                    // Shown with a null tag, unlike the input dialog, which uses TAG.
                    dialog.show(parentFragmentManager, null)
                }
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    /**
     * clear() rather than dispose(): the composite stays usable, so the next onViewCreated after a
     * back-stack return can add new subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), any later add is disposed at once, so nothing can subscribe once the
        // fragment is gone.
        disposable.dispose()
    }

    // Reads the e-mail address picked in the contact book
    private val startRequestSelectContactForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        DebugLog.d(TAG, "onActivityResult")
        // A cancelled pick leaves resultCode as not OK and the callback does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            // Registered as a property initializer so registration happens while the fragment is
            // being constructed, which the Activity Result API requires before the fragment is
            // started.
            result.data?.let { data ->
            val contactUri: Uri? = data.data
            // Email.ADDRESS is the only projected column, which is why the read below uses column
            // index 0.
            val projection: Array<String> = arrayOf(Email.ADDRESS)
            var cursor: Cursor? = null
            try {
                cursor = requireActivity()
                        .contentResolver
                        .query(contactUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read. A null address makes the !! below throw, and
                    // that too ends in the catch with nothing registered.
                    val email: String? = cursor.getString(0)
                    DebugLog.i(TAG, "onActivityResult: success to get contact: $email")
                    registerFromContactBook(email!!)
                } else {
                    DebugLog.i(TAG, "onActivityResult: fail to get contract")
                }
            } catch (e: Exception) {
                DebugLog.i(TAG, "onActivityResult: get contract error $e")
            } finally {
                // Runs on success, on an empty result and after an exception, so the cursor is
                // released on every path once it has been opened.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            }
        }
    }

    private fun openContactBook() {
        DebugLog.d(TAG, "openContacts")
        val contactUri: Uri = ContactsContract.Contacts.CONTENT_URI
        val intent: Intent = Intent(Intent.ACTION_PICK, contactUri)
        // Setting the type to e-mail rows makes the picker return the URI of one e-mail entry, so
        // the query above can read Email.ADDRESS from it.
        intent.type = Email.CONTENT_TYPE
        // Launches only if some app can handle the pick; otherwise it just logs, so a device
        // without a contacts picker does not crash.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startRequestSelectContactForResult.launch(intent)
        } else {
            DebugLog.d(TAG, "openContacts: app not found")
        }
    }

    private fun isMaxAlertDestination(): Boolean {
        // A list with no value yet counts as not full. With MAX_DESTINATION_COUNT 5, a list of 5
        // returns true and shows the limit dialog.
        val isMax: Boolean =
                viewModel.alertDestinationList.value?.let { it.size >= MAX_DESTINATION_COUNT } ?: false
        if (isMax) {
            val message: String =
                    getString(R.string.monitoring_sensor_notification_destination_size_validation_ng)
            showValidateDialog(message)
        }
        return isMax
    }

    private fun isFormatAlertDestination(
            destinationType: DestinationType,
            destination: String
    ): Boolean {
        val isFormat: Boolean =
                when (destinationType) {
                    DestinationType.EMAIL -> {
                        Regex("^[a-zA-Z0-9_.+-]+@([a-zA-Z0-9][a-zA-Z0-9-]*[a-zA-Z0-9]*\\.)+[a-zA-Z]{2,}$")
                                .matches(destination)
                    }
                    else -> {
                        Regex("^0\\d{11}$").matches(destination)
                    }
                }
        // Like the other checks, this one shows its own dialog, so callers only branch on the
        // result and never build messages themselves.
        if (!isFormat) {
            val message: String =
                    getString(
                            R.string.monitoring_sensor_notification_destination_mail_validation_ng
                    )
            showValidateDialog(message)
            return false
        }
        return true
    }

    private fun isExistsAlertDestination(destination: String): Boolean {
        // Compares the raw string exactly, so the same address in a different letter case counts
        // as new.
        val isExists: Boolean =
                viewModel.alertDestinationList.value?.any { it.destination == destination } ?: false
        if (isExists) {
            val message: String =
                    getString(
                            R.string.monitoring_sensor_notification_destination_exists_validation_ng
                    )
            showValidateDialog(message)
        }
        return isExists
    }

    private fun editText() {
        DebugLog.d(TAG, "editText")
        val dialog: MonitoringSensorContactInputDialog =
                MonitoringSensorContactInputDialog.create()
        dialog.setListener(
                object : MonitoringSensorContactInputDialog.OnContactInputListener {
                    override fun onClickOk(text: String) {
                        DebugLog.d(TAG, "editText onClickOk　email=$text")
                        // The checks run in order: limit, format, duplicate. On a limit or
                        // duplicate failure the input dialog is closed; on a format failure it
                        // stays open so the user can correct the text.
                        if (isMaxAlertDestination()) {
                            dialog.dismiss()
                            return
                        }
                        val validateOk: Boolean =
                                isFormatAlertDestination(DestinationType.EMAIL, text)
                        if (!validateOk) {
                            return
                        }
                        if (isExistsAlertDestination(text)) {
                            dialog.dismiss()
                            return
                        }
                        // Dismissed before registering, so the completion dialog from register is
                        // not stacked on the input dialog.
                        dialog.dismiss()
                        register(text)
                    }

                    override fun onClickCancel() {
                        dialog.dismiss()
                    }
                }
        )
        dialog.show(parentFragmentManager, TAG)
    }

    private fun registerFromContactBook(email: String) {
        DebugLog.d(TAG, "referenceContact")
        // Short-circuit order matters: only the first failing check runs, so the user sees at most
        // one validation dialog.
        if (!isMaxAlertDestination() &&
                        isFormatAlertDestination(DestinationType.EMAIL, email) &&
                        !isExistsAlertDestination(email)
        ) {
            register(email)
        }
    }

    /**
     * Always registers as an EMAIL destination. The callers have already checked the limit, format
     * and duplicates, so nothing is checked again here.
     */
    private fun register(destination: String) {
        disposable.add(
                viewModel.registerAlertDestination(DestinationType.EMAIL.value, destination)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response: String ->
                                    DebugLog.d(
                                            TAG,
                                            "registerAlertDestination subscribe destinationId=$response"
                                    )
                                    // The id returned by the server becomes the fourth field of
                                    // the new entry, which is also made the current destination
                                    // for the detail screen opened below.
                                    viewModel.alertDestination = (
                                            MonitoringSensorData.AlertDestination(
                                                    viewModel.userDeviceId,
                                                    DestinationType.EMAIL.value,
                                                    destination,
                                                    response
                                            )
                                    )
                                    // plus builds a new list that includes the entry and emits it,
                                    // so the list subscription redraws and rechecks the button
                                    // limit. If the list has no value yet, nothing is emitted.
                                    viewModel.alertDestinationList.value?.plus(
                                            viewModel.alertDestination
                                    )
                                            ?.let { viewModel.alertDestinationList.onNext(it) }
                                    val message =
                                            getString(
                                                    R.string.monitoring_sensor_notification_destination_input_complete_dialog
                                            )
                                    val messageBtn =
                                            getString(R.string.additional_selection_dialog_ok_btn)
                                    CommonBlueButtonDialog.Builder()
                                            .setMessage(message)
                                            .setPositiveButton(messageBtn) {
                                                // Opens the detail screen for the entry just
                                                // registered, using the same transition and
                                                // back-stack handling as a tap on a list row.
                                                Transits.slide(parentFragmentManager).replace(
                                                        R.id.monitoring_sensor_setting_container,
                                                        MonitoringSensorSettingsNotificationDestinationDetailFragment.create()
                                                ).addToBackStack(null).commit()
                                            }
                                            .create()
                                            .show(parentFragmentManager, TAG)
                                },
                                { error: Throwable ->
                                    DebugLog.d(
                                            TAG,
                                            "registerAlertDestination エラー $error"
                                    )
                                    MonitoringSensorErrorHandler.handleError(
                                            error,
                                            requireActivity()
                                    )
                                }
                        )
        )
    }

    /**
     * Shared by all three checks; the button only closes the dialog.
     */
    private fun showValidateDialog(message: String) {
        CommonBlueButtonDialog.Builder()
            .setMessage(message)
            .setPositiveButton("OK")
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * value is the string sent to registerAlertDestination and stored in new entries; this screen
     * only ever uses EMAIL.
     */
    enum class DestinationType(val value: String) {
        EMAIL("mail"),
        PLUS_MESSAGE("plus_message"),
        PHONE_NUMBER("phone_number")
    }

    companion object {
        private const val TAG = "MonitoringSensorSettingsNotificationDestinationListFragment"
        /**
         * Used both to hide the add button and by isMaxAlertDestination, so the two stay in step.
         */
        private const val MAX_DESTINATION_COUNT = 5

        fun create(): MonitoringSensorSettingsNotificationDestinationListFragment {
            return MonitoringSensorSettingsNotificationDestinationListFragment()
        }
    }
}
