/*
 * Shows a bottom sheet where the user types a discount code or picks one from a list, and sends
 * each choice to a view model tied to an order id read from the fragment arguments. Observers
 * registered in onViewCreated handle the view model's results. Loading toggles a spinner and
 * errors show an offline or alert dialog. A successful apply refreshes and closes the sheet, and a
 * successful removal refreshes the lists. Each new pair of lists goes to the adapter, and when
 * both are empty the input takes focus and the keyboard opens. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ui.shopping.discount

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.ClearableEditText
import com.evrolor.common.network.TalretorError
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.DiscountBinding
import app.ui.DeviceUtils
import discountlist.ImageSize
import ui.extensions.hideKeyboard
import ui.extensions.setupSheet
import extensions.setupKeyboard
import ui.extensions.showKeyboard
import extras.IntBundleExtra
import app.image.glide.ImageUtil
import javax.inject.Inject
import app.resources3.ColorResourceIds
import analytics.EventTracker

@AndroidEntryPoint
class DiscountCodeFragment :
    HiltPickerBottomSheet(),
    ImageSize.Listener {
    private var _binding: DiscountBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle callbacks
     * may use it.
     */
    private val binding: DiscountBinding
        get() = _binding!!

    @Inject
    lateinit var discountViewModelFactory: DiscountViewModel.AssistedFactory

    @Inject
    lateinit var imageUtil: ImageUtil

    /**
     * Built lazily on first access, so requireArguments in the factory runs only once the fragment
     * has its arguments.
     */
    private val viewModel by viewModels<DiscountViewModel> { createViewModelFactory() }

    /**
     * Must be assigned before onDiscountListsChanged runs, since that method passes each new pair
     * to it.
     */
    private lateinit var adapter: ImageSize

    @Inject
    lateinit var trackingHelper: EventTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The cast assumes the parent sheet creates a BottomSheetDialog and throws a
        // ClassCastException otherwise.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setupSheet()

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DiscountBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no references to the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        focusInput()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreen("DiscountCode")
        viewModel.loading.observe(this, Observer(this::setLoading))
        viewModel.error.observe(this, Observer(this::onError))
        viewModel.applySuccess.observe(this, Observer(this::onCloseRequested))
        // The removal result is converted to LiveData and bound to the view lifecycle, so it stops
        // when the view is destroyed.
        viewModel.removeSuccess.asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                refreshDiscounts()
            },
        )
        viewModel.discounts.observe(this, Observer(this::onDiscountListsChanged))
        // Appending the filter instead of replacing the array keeps any filters the input already
        // has, and forces upper case on entry.
        binding.codeInput.filters =
            binding.codeInput.filters + InputFilter.AllCaps()
        binding.codeInput.apply {
            showSoftInputOnFocus = true
        }
        adapter =
            ImageSize(
                requireContext(),
                imageUtil,
                this,
            )
        binding.codesList.layoutManager = LinearLayoutManager(requireContext())
        binding.codesList.adapter = adapter
        viewModel.loadDiscounts()

        binding.applyButton.setOnClickListener {
            submitCode()
        }

        binding.codeInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // An empty field gets the gray, disabled style. Any other text gets the green,
                    // enabled style, so a blank code can't be submitted from the button.
                    if (s.toString().isEmpty()) {
                        binding.applyButton.setTextColor(
                            ContextCompat.getColor(requireContext(), ColorResourceIds.middle_gray),
                        )
                        binding.applyButton.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.following,
                            ),
                        )
                    } else {
                        binding.applyButton.setTextColor(
                            ContextCompat.getColor(requireContext(), ColorResourceIds.white),
                        )
                        binding.applyButton.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.color_btn_default_green,
                            ),
                        )
                    }
                    binding.applyButton.isEnabled = s.toString().isNotEmpty()
                }
            },
        )
        setupKeyboard(this, binding.root)
    }

    /**
     * Posting defers the check until the view has finished its pending layout and focus changes.
     * The keyboard opens only if the input is focused at that point.
     */
    private fun focusInput(): ClearableEditText =
        binding.codeInput.apply {
            post { showKeyboardIfFocused(this) }
        }

    private fun showKeyboardIfFocused(text: ClearableEditText) {
        if (text.isFocused) {
            text.showKeyboard()
        }
    }

    private fun focusIfNoDiscounts(
        pair: Pair<List<*>, List<*>>,
        text: ClearableEditText,
        fragment: DiscountCodeFragment,
    ) {
        val nothingAvailable = pair.first.isEmpty() && pair.second.isEmpty()
        if (nothingAvailable) {
            // Focus is requested first so that the posted check in focusInput finds the input
            // focused and opens the keyboard.
            text.requestFocus()
            fragment.focusInput()
        }
    }

    /**
     * Called from onPause, so the keyboard closes whenever the sheet leaves the foreground.
     */
    private fun hideKeyboard(): ClearableEditText =
        binding.codeInput.apply {
            // Resolves to the view extension, since the input is the innermost receiver.
            post { hideKeyboard() }
        }

    private fun refreshDiscounts() {
        viewModel.refreshDiscounts()
    }

    private fun submitCode() {
        // Turns the Editable into a plain String. The emptiness check below keeps blank input from
        // reaching the view model.
        val discount = String.format("%s", binding.codeInput.text)
        if (!TextUtils.isEmpty(discount)) {
            viewModel.applyDiscountCode(discount)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun onError(error: TalretorError) {
        // The loader stays visible until the shown dialog is dismissed.
        setLoading(true)

        // When the device is offline, the offline dialog is shown in place of the error's own
        // alert. In both cases the dismiss callback hides the loader.
        if (!DeviceUtils.isOnline(requireContext())) {
            DeviceUtils.showOfflineDialog(requireContext()) {
                setLoading(false)
            }
        } else {
            // The cast requires the hosting activity to be a BaseActivity.
            error.showAsAlert(requireActivity() as BaseActivity) {
                setLoading(false)
            }
        }
    }

    private fun onCloseRequested(result: Unit) {
        refreshDiscounts()
        // Allows dismissal after the host state is saved, so a late success result can still close
        // the sheet without an exception.
        dismissAllowingStateLoss()
    }

    private fun onDiscountListsChanged(pair: Pair<List<*>, List<*>>) {
        adapter.setItems(pair)
        binding.codeInput.apply {
            // Posted so the focus check runs after the adapter update has been queued on the view.
            post { focusIfNoDiscounts(pair, this, this@DiscountCodeFragment) }
        }
    }

    override fun onAvailableDiscountSelected(code: String) {
        viewModel.removeDiscountCode(code)
    }

    override fun onAppliedDiscountSelected(code: String) {
        viewModel.applyDiscountCode(code)
    }

    /**
     * Combines the injected assisted factory with the order id stored by newInstance.
     * requireArguments throws if the fragment was created without arguments.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory =
        DiscountViewModel.provideFactory(
            discountViewModelFactory,
            requireArguments().orderId,
        )

    companion object {
        private const val ARG_ORDER_ID = "orderId"

        // Reads and writes the order id as an Int under the "orderId" key through the
        // Bundle.orderId delegate.
        private val orderIdKey = IntBundleExtra(ARG_ORDER_ID)

        // Order id kept in the fragment arguments.
        var Bundle.orderId: Int by orderIdKey

        // Create the fragment only through this method, because the view model factory needs the
        // order id it stores in the arguments.
        fun newInstance(orderId: Int): DiscountCodeFragment =
            DiscountCodeFragment().apply {
                arguments = Bundle().apply { this.orderId = orderId }
            }
    }
}
