/*
 * Lets the user name a shortcut that arrives as a fragment argument, then saves it. onCreateView
 * inflates the layout. onViewCreated fills the title, pre-fills the edit box, works out a
 * device-kind label for analytics and wires the next button. Each tap logs an event and checks the
 * typed name in three steps. It then shows a toast, opens an error screen through the parent
 * fragment manager, or stores a copy of the shortcut under the new name and finishes the host
 * activity.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.timeline.ShortcutItem
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAddNameShortcutBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.jakewharton.rxbinding2.view.RxView

class ShortcutNameFragment : CommonFragment() {

    private val binding by viewBinding(FragmentAddNameShortcutBinding::bind)
    /**
     * A getter rather than a stored value, so the Parcelable is read from the arguments on every
     * access. It throws if the arguments or the entry are missing, which is why create should be
     * the only way to build this fragment.
     */
    private val shortcutItem
        get() = requireArguments().getParcelable<ShortcutItem>(SHORTCUT_ITEM)!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_name_shortcut, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        binding.title.text = "${shortcutItem.name}のショートカット名を入力してください。"

        // Pre-fills at most three characters, matching the limit in isInvalidNameLength. For
        // example, a five-character name keeps its first three characters, while a two-character
        // name is kept whole.
        binding.editText.setText(if (shortcutItem.name.length > 2) shortcutItem.name.substring(0, 3) else shortcutItem.name)

        // Label of the shortcut's device kind, sent as an analytics dimension
        val kind = when (shortcutItem.type) {
            4 -> {
                when (shortcutItem.applianceKindId) {
                    ApplianceRemocon.KIND_AIR_CONDITIONER -> {
                        "エアコン"
                    }
                    ApplianceRemocon.KIND_LIGHT -> {
                        "照明"
                    }
                    ApplianceRemocon.KIND_TV -> {
                        "テレビ"
                    }
                    ApplianceRemocon.KIND_CURTAIN -> {
                        "カーテン"
                    }
                    ApplianceRemocon.KIND_STB -> {
                        "J:COM BOX"
                    }
                    else -> {
                        "不明"
                    }

                }
            }
            6 -> {
                shortcutItem.productName ?: "不明"
            }
            7 -> {
                "スマートプラグ 03"
            }
            5 -> {
                "学習リモコン"
            }
            11 -> {
                "あんしんスマートロック"
            }
            else -> {
                "不明"
            }
        }

        // The analytics event is sent before validation, so every tap is logged, including taps
        // that end in a toast or an error screen.
        RxView.clicks(binding.nextBtn).subscribe { _ ->
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "ショートカット名の入力",
                    "タップ",
                    "追加する",
                    listOf(FirebaseCustomDimension(kind)))
            val name = binding.editText.text.toString()
            // Order matters. An empty field gets only a toast. A whitespace-only name such as "
            // " passes the empty check but is caught by isInvalidName, because that check trims.
            // Length is tested last, so a name that fails both the character check and the length
            // check reports the character error.
            when {
                TextUtils.isEmpty(name) -> {
                    Toast.makeText(requireContext(), R.string.shortcut_name_is_required, Toast.LENGTH_SHORT).show()
                    return@subscribe
                }
                isInvalidName(name) -> {
                    transitErrorScreen(ErrorResult(EMOJI_ERROR, getString(R.string.shortcut_name_is_include_no_usable_character)))
                    return@subscribe
                }
                isInvalidNameLength(name) -> {
                    transitErrorScreen(ErrorResult(LENGTH_ERROR, getString(R.string.shortcut_name_length_is_too_long)))
                    return@subscribe
                }
            }
            // Rebuilds the item field by field, with only the name replaced by the untrimmed text
            // the user typed.
            val shortcut = ShortcutItem(
                shortcutItem.type,
                shortcutItem.iconImageURL,
                shortcutItem.resourceID,
                shortcutItem.id, name,
                applianceModelId = shortcutItem.applianceModelId,
                remoconId = shortcutItem.remoconId,
                applianceKindId = shortcutItem.applianceKindId,
                uid = shortcutItem.uid,
                password = shortcutItem.password,
                productName = shortcutItem.productName
            )
            // The activity is finished only after the shortcut is stored, so the item is written
            // before the screen closes.
            Installation(HomeApp.getInstance().preferences()).storeShortcut(shortcut)
            activity?.finish()
        }
    }

    /**
     * Hides the soft keyboard whenever the fragment stops, so it does not stay open over the next
     * screen. A null view passes a null token.
     */
    override fun onStop() {
        super.onStop()
        val inputService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputService.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Logs the back tap, then returns to the previous fragment on the parent back stack.
     */
    override fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "ショートカット名の入力",
            "タップ", "戻る")
        parentFragmentManager.popBackStack()
    }

    // --------------------------------------------------------------------
    // Return true when the name fails the 4 byte character check
    // or is empty after trimming
    // --------------------------------------------------------------------
    private fun isInvalidName(name: String): Boolean {
        return !CharacterSetValidator.is4BytesChars(name) || name.trim().isEmpty()
    }

    private fun isInvalidNameLength(name: String): Boolean {
        // Counts characters after trimming. For example, " abcd " gives 4 and is rejected, while "
        // abc " gives 3 and passes, although the stored name keeps its spaces.
        return name.trim().length > 3
    }

    /**
     * Replaces the container content and adds the change to the back stack, so going back from the
     * error screen returns to this input with the typed text.
     */
    private fun transitErrorScreen(error: ErrorResult) {
        Transits.slide(parentFragmentManager)
            .replace(
                R.id.container,
                ErrorCodeFragment.create("", error, deviceSettingMode = "UPDATE_DEVICE_NAME")
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val SHORTCUT_ITEM = "shortcut_item"
        private const val EMOJI_ERROR = "027"
        private const val LENGTH_ERROR = "036"

        /**
         * Builds the fragment with the item under SHORTCUT_ITEM, which the shortcutItem getter
         * reads back.
         */
        fun create(shortcutItem: ShortcutItem): ShortcutNameFragment {
            return ShortcutNameFragment().apply {
                arguments = bundleOf(SHORTCUT_ITEM to shortcutItem)
            }
        }
    }
}
