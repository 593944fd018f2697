/*
 * Shows the features of one plan tier, chosen by a boolean argument, under a toolbar tinted with
 * that tier's color. A fixed array of Feature entries drives two passes. The first pass puts
 * detail rows into one container, skipping features that belong to the other tier. The second pass
 * adds a comparison row for every feature that has a summary, with a dot on features that are not
 * premium. Whether the sharing feature counts as premium comes from the injected
 * FeatureFlagsProvider, so the array must first be read after injection. Create the fragment
 * through newInstance so the argument is present.
 */
package premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ItemPremiumDetailBinding
import app.databinding.ItemPremiumSummaryBinding
import app.databinding.PremiumDetailBinding
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import com.evrolor.common.bean.FeatureFlagsProvider
import javax.inject.Inject
import androidx.core.view.ViewCompat

class SubscriptionDetailsFragment : HiltPremiumFragmentBase() {
    private lateinit var binding: PremiumDetailBinding

    // Built lazily because the list reads the injected feature flags
    private val features by lazy { FEATURE_LIST }

    companion object {
        /**
         * Stores the tier flag in the arguments, so it survives the system recreating the
         * fragment.
         */
        fun newInstance(premiumBasic: Boolean): SubscriptionDetailsFragment {
            val fragment = SubscriptionDetailsFragment()
            val arguments = Bundle()
            // onCreateView reads the same key back, and a missing key reads as false, which shows
            // the premium tier.
            arguments.putBoolean("is_premium_basic_detail", premiumBasic)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    override val screenName: String = "SubscriptionDetails"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding replaces the field each time the view is created.
        binding = PremiumDetailBinding.inflateFrom(inflater, container, false)
        val isPremiumBasic = requireArguments().getBoolean("is_premium_basic_detail")
        // The color is chosen once here and reused for both the toolbar background and every
        // detail icon tint.
        val colorId = if (isPremiumBasic) ColorResources.blue_basic else ColorResources.primary
        // The fragment must be placed in a parent view, because a null container throws here.
        ViewCompat.requestApplyInsets(container!!)
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, colorId))
        binding.toolbar.setTitle(
            getString(if (isPremiumBasic) StringIds.main_basic else StringIds.main_premium)
        )
        val baseActivity = mActivity
        baseActivity.setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the line above installs the toolbar, which is why the action bar
        // can be dereferenced with !! here.
        baseActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        for (feature in features) {
            // Detail rows are shown only for features whose isPremium differs from the flag. When
            // isPremiumBasic is true, only isPremium false entries pass: five fixed rows, plus the
            // sharing row when isCollaboratePlus is false. When it is false, the seven premium
            // rows pass, plus the sharing row when the flag is true.
            if (feature.isPremium == isPremiumBasic) continue
            // Features that have only a summary never produce a detail row.
            if (feature.detail != null) {
                val featureBinding =
                    ItemPremiumDetailBinding.inflate(baseActivity.layoutInflater)
                val detail = feature.detail
                featureBinding.icon.setImageResource(detail.iconRes)
                // Icons are tinted with the tier color so they match the toolbar.
                featureBinding.icon.setColorFilter(
                    ContextCompat.getColor(
                        baseActivity,
                        colorId
                    )
                )
                featureBinding.titleText.setText(detail.titleRes)
                featureBinding.descText.setText(detail.descRes)
                binding.premiumDetailsContainer.addView(featureBinding.root)
            }
        }
        // This pass ignores the tier, so the comparison list is the same on both screens: 14 of
        // the 16 entries have a summary, with the storage and ads entries left out.
        for (feature in features) {
            if (feature.summary != null) {
                val summaryBinding =
                    ItemPremiumSummaryBinding.inflate(baseActivity.layoutInflater)
                val summary = feature.summary
                summaryBinding.featureName.setText(summary.featureTitleRes)
                // INVISIBLE keeps the dot's space so names stay aligned. The dot appears on the
                // eight non-premium summaries, or nine when the sharing flag is false.
                summaryBinding.dot.setVisibility(if (feature.isPremium) View.INVISIBLE else View.VISIBLE)
                binding.premiumSummary.addView(summaryBinding.root)
            }
        }
        return binding.root
    }

    /**
     * FEATURE_LIST reads this, and because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * This is a getter, so each read builds a new array and reads the flag again; the lazy
     * features property keeps only the first result. Rows are added in array order, so reordering
     * entries here reorders both lists on screen.
     */
    private val FEATURE_LIST: Array<Feature>
        get() = arrayOf(
            Feature(summary = Feature.Summary(StringIds.accounts_comparison_1)),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_4,
                    StringIds.accounts_basic_detail_4,
                    DrawableIds.icon_talretor
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_3),
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_3,
                    StringIds.accounts_basic_detail_3,
                    DrawableIds.icon_ship_standard
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_4),
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_6,
                    StringIds.accounts_basic_detail_6,
                    DrawableIds.icon_lock_streamline
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_6),
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_7,
                    StringIds.accounts_basic_detail_7,
                    DrawableIds.icon_tag
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_7),
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_8,
                    StringIds.accounts_basic_detail_8,
                    DrawableIds.icon_marker
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_8),
            ),
            Feature(summary = Feature.Summary(StringIds.accounts_comparison_11)),
            Feature(summary = Feature.Summary(StringIds.accounts_comparison_12)),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_basic_title_2,
                    StringIds.accounts_basic_detail_2,
                    DrawableIds.icon_share_general
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_2),
                isPremium = featureFlagsProvider.isCollaboratePlus
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_offline,
                    StringIds.accounts_premium_detail_offline,
                    DrawableIds.icon_nowifi
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_5),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_bookdiscount,
                    StringIds.accounts_premium_detail_bookdiscount,
                    DrawableIds.icon_date_birthday
                ),
                summary = Feature.Summary(StringIds.accounts_premium_title_bookdiscount),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_export,
                    StringIds.accounts_premium_detail_export,
                    DrawableIds.icon_dropbox
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_10),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_support,
                    StringIds.accounts_premium_detail_support,
                    DrawableIds.icon_heart
                ),
                summary = Feature.Summary(StringIds.accounts_comparison_13),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_devices,
                    StringIds.accounts_premium_detail_devices,
                    DrawableIds.icon_phone_streamline
                ),
                summary = Feature.Summary(StringIds.accounts_premium_title_devices),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_storage,
                    StringIds.accounts_premium_detail_storage,
                    DrawableIds.icon_cloudy_streamline
                ),
                isPremium = true
            ),
            Feature(
                detail = Feature.Detail(
                    StringIds.accounts_premium_title_ads,
                    StringIds.accounts_premium_detail_ads,
                    DrawableIds.icon_stickers
                ),
                isPremium = true
            )
        )

    /**
     * isPremium defaults to false, so any entry that does not set it counts toward the basic tier.
     * Every entry in the list sets at least one of detail and summary.
     */
    private data class Feature(
        val detail: Detail? = null,
        val summary: Summary? = null,
        val isPremium: Boolean = false
    ) {
        // Holds the string resources for a detail row's title and description and the drawable
        // used as its icon.
        data class Detail(
            val titleRes: Int,
            val descRes: Int,
            val iconRes: Int
        )
        // Holds the one string resource shown as the feature's name in the comparison list.
        data class Summary(
            val featureTitleRes: Int
        )
    }
}
