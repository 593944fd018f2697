/*
 * Collects the thirty-four child views of a filter panel layout into final fields, so callers can
 * reach them without repeated lookups. bind searches under a given root in one fixed order, with
 * each lookup nested inside the success of the one before. It either returns a fully populated
 * binding or throws an exception naming the first view it could not find. inflate puts the
 * layout's views directly into a required parent and binds against that parent, so the parent
 * becomes root. The constructor performs no checks, so only bind guarantees that no field is null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances only hold references. Nothing in this class changes view state, and each field refers
 * to the view object found during bind.
 */
public final class FilterElementBinding {
    /**
     * After inflate this is the parent that was passed in. After a direct bind call it is whatever
     * view was given. It is never cast, so any View type is accepted.
     */
    public final View root;

    /**
     * Bound from ViewIds.cl_filters. It is searched for among root's descendants, so it is a child
     * of root rather than root itself.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout filtersLayout;

    /**
     * Bound from ViewIds.fl_map_container. Only its FrameLayout type is fixed here, and nothing in
     * this class adds content to it.
     */
    public final android.widget.FrameLayout mapContainer;

    /**
     * The four Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it
     * to every view the Group references, so callers can show or hide a set of views through one
     * field.
     */
    public final androidx.constraintlayout.widget.Group dateGroup;

    public final androidx.constraintlayout.widget.Group duplicateGroup;

    public final androidx.constraintlayout.widget.Group locationGroup;

    public final androidx.constraintlayout.widget.Group smartGroup;

    /**
     * The four Guideline fields are ConstraintLayout positioning helpers that are never drawn.
     * Other views are constrained to them in the layout, so they matter even though nothing
     * displays them.
     */
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    public final androidx.constraintlayout.widget.Guideline endHeaderGuideline;

    public final androidx.constraintlayout.widget.Guideline startGuideline;

    public final androidx.constraintlayout.widget.Guideline startHeaderGuideline;

    /**
     * The three reset fields are AppCompatImageView instances bound from the iv_reset_* IDs. No
     * click handling is attached in this class.
     */
    public final androidx.appcompat.widget.AppCompatImageView fromDateReset;

    public final androidx.appcompat.widget.AppCompatImageView locationReset;

    public final androidx.appcompat.widget.AppCompatImageView toDateReset;

    /**
     * The four LinearLayout fields are containers bound from the ll_* IDs. Their children are not
     * exposed here unless they carry one of the other bound IDs.
     */
    public final android.widget.LinearLayout dateFilters;

    public final android.widget.LinearLayout locationFilter;

    public final android.widget.LinearLayout fromDateLayout;

    public final android.widget.LinearLayout toDateLayout;

    /**
     * Space views take up room but draw nothing, so these two affect only the layout's spacing.
     */
    public final android.widget.Space bottomSpace;

    public final android.widget.Space topSpace;

    /**
     * The three Switch fields are checkable controls. This class only exposes them and never reads
     * or sets their checked state.
     */
    public final android.widget.Switch groupSwitch;

    public final android.widget.Switch lowQualitySwitch;

    public final android.widget.Switch screenShotsSwitch;

    /**
     * The ten TextView fields are bound from the tv_* IDs. No text is set here, so each shows
     * whatever the layout declares until a caller changes it.
     */
    public final android.widget.TextView aiText;

    public final android.widget.TextView fromDateText;

    public final android.widget.TextView locationText;

    public final android.widget.TextView resetFiltersText;

    public final android.widget.TextView dateTitleText;

    public final android.widget.TextView locationTitleText;

    public final android.widget.TextView duplicateTitleText;

    public final android.widget.TextView lowQualityTitleText;

    public final android.widget.TextView screenShotsTitleText;

    public final android.widget.TextView toDateText;

    /**
     * The two separators are plain View instances bound with no cast, so the layout may declare
     * any view type under these IDs.
     */
    public final View dateSeparator;

    public final View smartSeparator;

    /**
     * Parameter order matches both the field order and the lookup order in bind. Adding a view
     * means updating all three together, because arguments are positional and swapping two
     * adjacent parameters of the same type would still compile.
     */
    public FilterElementBinding(View root,
            androidx.constraintlayout.widget.ConstraintLayout filtersLayout,
            android.widget.FrameLayout mapContainer,
            androidx.constraintlayout.widget.Group dateGroup,
            androidx.constraintlayout.widget.Group duplicateGroup,
            androidx.constraintlayout.widget.Group locationGroup,
            androidx.constraintlayout.widget.Group smartGroup,
            androidx.constraintlayout.widget.Guideline endGuideline,
            androidx.constraintlayout.widget.Guideline endHeaderGuideline,
            androidx.constraintlayout.widget.Guideline startGuideline,
            androidx.constraintlayout.widget.Guideline startHeaderGuideline,
            androidx.appcompat.widget.AppCompatImageView fromDateReset,
            androidx.appcompat.widget.AppCompatImageView locationReset,
            androidx.appcompat.widget.AppCompatImageView toDateReset,
            android.widget.LinearLayout dateFilters,
            android.widget.LinearLayout locationFilter,
            android.widget.LinearLayout fromDateLayout,
            android.widget.LinearLayout toDateLayout,
            android.widget.Space bottomSpace,
            android.widget.Space topSpace,
            android.widget.Switch groupSwitch,
            android.widget.Switch lowQualitySwitch,
            android.widget.Switch screenShotsSwitch,
            android.widget.TextView aiText,
            android.widget.TextView fromDateText,
            android.widget.TextView locationText,
            android.widget.TextView resetFiltersText,
            android.widget.TextView dateTitleText,
            android.widget.TextView locationTitleText,
            android.widget.TextView duplicateTitleText,
            android.widget.TextView lowQualityTitleText,
            android.widget.TextView screenShotsTitleText,
            android.widget.TextView toDateText,
            View dateSeparator,
            View smartSeparator) {
        // Plain assignments with no null checks, so a binding built directly with null views keeps
        // those nulls.
        this.root = root;
        this.filtersLayout = filtersLayout;
        this.mapContainer = mapContainer;
        this.dateGroup = dateGroup;
        this.duplicateGroup = duplicateGroup;
        this.locationGroup = locationGroup;
        this.smartGroup = smartGroup;
        this.endGuideline = endGuideline;
        this.endHeaderGuideline = endHeaderGuideline;
        this.startGuideline = startGuideline;
        this.startHeaderGuideline = startHeaderGuideline;
        this.fromDateReset = fromDateReset;
        this.locationReset = locationReset;
        this.toDateReset = toDateReset;
        this.dateFilters = dateFilters;
        this.locationFilter = locationFilter;
        this.fromDateLayout = fromDateLayout;
        this.toDateLayout = toDateLayout;
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
        this.groupSwitch = groupSwitch;
        this.lowQualitySwitch = lowQualitySwitch;
        this.screenShotsSwitch = screenShotsSwitch;
        this.aiText = aiText;
        this.fromDateText = fromDateText;
        this.locationText = locationText;
        this.resetFiltersText = resetFiltersText;
        this.dateTitleText = dateTitleText;
        this.locationTitleText = locationTitleText;
        this.duplicateTitleText = duplicateTitleText;
        this.lowQualityTitleText = lowQualityTitleText;
        this.screenShotsTitleText = screenShotsTitleText;
        this.toDateText = toDateText;
        this.dateSeparator = dateSeparator;
        this.smartSeparator = smartSeparator;
    }

    /**
     * Resolves the views in the order written, running each lookup only after the previous one
     * succeeded. Exactly one missing ID is reported, even if several views are absent, and it is
     * always the earliest in this order.
     */
    public static FilterElementBinding bind(View rootView) {
        // Holds the ID of the most recent lookup. It is assigned before each call, so when control
        // leaves the nested ifs it names the view that returned null.
        int id;
        id = ViewIds.cl_filters;
        // ViewBindings.findChildViewById returns null rather than throwing when no descendant
        // carries the ID, and that is what lets the nested null checks drive the error path. A
        // cast fails with ClassCastException, not the missing-view message, when a view with the
        // ID exists but has another type.
        androidx.constraintlayout.widget.ConstraintLayout filtersLayout = (androidx.constraintlayout.widget.ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (filtersLayout != null) {
            id = ViewIds.fl_map_container;
            android.widget.FrameLayout mapContainer = (android.widget.FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (mapContainer != null) {
                id = ViewIds.group_date;
                // Group and Guideline helpers are ordinary children in the view hierarchy, so they
                // are found in the same way as visible views.
                androidx.constraintlayout.widget.Group dateGroup = (androidx.constraintlayout.widget.Group)ViewBindings.findChildViewById(rootView, id);
                if (dateGroup != null) {
                    id = ViewIds.group_duplicate;
                    androidx.constraintlayout.widget.Group duplicateGroup = (androidx.constraintlayout.widget.Group)ViewBindings.findChildViewById(rootView, id);
                    if (duplicateGroup != null) {
                        id = ViewIds.group_location;
                        androidx.constraintlayout.widget.Group locationGroup = (androidx.constraintlayout.widget.Group)ViewBindings.findChildViewById(rootView, id);
                        if (locationGroup != null) {
                            id = ViewIds.group_smart;
                            androidx.constraintlayout.widget.Group smartGroup = (androidx.constraintlayout.widget.Group)ViewBindings.findChildViewById(rootView, id);
                            if (smartGroup != null) {
                                id = ViewIds.guide_end;
                                // The four guideline lookups run back to back. A layout that drops
                                // any one of them makes bind throw, even though no guideline is
                                // ever drawn.
                                androidx.constraintlayout.widget.Guideline endGuideline = (androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, id);
                                if (endGuideline != null) {
                                    id = ViewIds.guide_end_header;
                                    androidx.constraintlayout.widget.Guideline endHeaderGuideline = (androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, id);
                                    if (endHeaderGuideline != null) {
                                        id = ViewIds.guide_start;
                                        androidx.constraintlayout.widget.Guideline startGuideline = (androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, id);
                                        if (startGuideline != null) {
                                            id = ViewIds.guide_start_header;
                                            androidx.constraintlayout.widget.Guideline startHeaderGuideline = (androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, id);
                                            if (startHeaderGuideline != null) {
                                                id = ViewIds.iv_reset_from_date;
                                                // The reset image views must be AppCompatImageView
                                                // or a subclass. A plain ImageView declared under
                                                // one of these IDs fails this cast.
                                                androidx.appcompat.widget.AppCompatImageView fromDateReset = (androidx.appcompat.widget.AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (fromDateReset != null) {
                                                    id = ViewIds.iv_reset_location;
                                                    androidx.appcompat.widget.AppCompatImageView locationReset = (androidx.appcompat.widget.AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                    if (locationReset != null) {
                                                        id = ViewIds.iv_reset_to_date;
                                                        androidx.appcompat.widget.AppCompatImageView toDateReset = (androidx.appcompat.widget.AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                        if (toDateReset != null) {
                                                            id = ViewIds.ll_date_filters;
                                                            // The LinearLayout casts require that exact class or
                                                            // a subclass. A container of another kind under
                                                            // these IDs fails with ClassCastException.
                                                            android.widget.LinearLayout dateFilters = (android.widget.LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (dateFilters != null) {
                                                                id = ViewIds.ll_filter_location;
                                                                android.widget.LinearLayout locationFilter = (android.widget.LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                if (locationFilter != null) {
                                                                    id = ViewIds.ll_from_date;
                                                                    android.widget.LinearLayout fromDateLayout = (android.widget.LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                    if (fromDateLayout != null) {
                                                                        id = ViewIds.ll_to_date;
                                                                        android.widget.LinearLayout toDateLayout = (android.widget.LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (toDateLayout != null) {
                                                                            id = ViewIds.space_bottom;
                                                                            // A Space must be declared with this type, or a
                                                                            // subclass, for the cast to pass.
                                                                            android.widget.Space bottomSpace = (android.widget.Space)ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomSpace != null) {
                                                                                id = ViewIds.space_top;
                                                                                android.widget.Space topSpace = (android.widget.Space)ViewBindings.findChildViewById(rootView, id);
                                                                                if (topSpace != null) {
                                                                                    id = ViewIds.switch_group;
                                                                                    // This is the framework android.widget.Switch. A
                                                                                    // layout that uses a switch class not extending it
                                                                                    // would fail this cast.
                                                                                    android.widget.Switch groupSwitch = (android.widget.Switch)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (groupSwitch != null) {
                                                                                        id = ViewIds.switch_low_quality;
                                                                                        android.widget.Switch lowQualitySwitch = (android.widget.Switch)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (lowQualitySwitch != null) {
                                                                                            id = ViewIds.switch_screen_shots;
                                                                                            android.widget.Switch screenShotsSwitch = (android.widget.Switch)ViewBindings.findChildViewById(rootView, id);
                                                                                            if (screenShotsSwitch != null) {
                                                                                                id = ViewIds.tv_ai;
                                                                                                android.widget.TextView aiText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (aiText != null) {
                                                                                                    id = ViewIds.tv_from_date;
                                                                                                    // The text lookups from here on follow the order of
                                                                                                    // the constructor's TextView parameters, which keeps
                                                                                                    // the final argument list in step with the fields.
                                                                                                    android.widget.TextView fromDateText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (fromDateText != null) {
                                                                                                        id = ViewIds.tv_location;
                                                                                                        android.widget.TextView locationText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (locationText != null) {
                                                                                                            id = ViewIds.tv_reset_filters;
                                                                                                            android.widget.TextView resetFiltersText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (resetFiltersText != null) {
                                                                                                                id = ViewIds.tv_title_filter_date;
                                                                                                                // The title texts come after the value texts in this
                                                                                                                // chain. If both a title and a value are missing,
                                                                                                                // the value's ID is the one reported.
                                                                                                                android.widget.TextView dateTitleText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (dateTitleText != null) {
                                                                                                                    id = ViewIds.tv_title_filter_location;
                                                                                                                    android.widget.TextView locationTitleText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (locationTitleText != null) {
                                                                                                                        id = ViewIds.tv_title_hide_duplicate;
                                                                                                                        android.widget.TextView duplicateTitleText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (duplicateTitleText != null) {
                                                                                                                            id = ViewIds.tv_title_hide_low_quality;
                                                                                                                            android.widget.TextView lowQualityTitleText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (lowQualityTitleText != null) {
                                                                                                                                id = ViewIds.tv_title_hide_screen_shots;
                                                                                                                                android.widget.TextView screenShotsTitleText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (screenShotsTitleText != null) {
                                                                                                                                    id = ViewIds.tv_to_date;
                                                                                                                                    android.widget.TextView toDateText = (android.widget.TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (toDateText != null) {
                                                                                                                                        id = ViewIds.view_separator_date;
                                                                                                                                        // The two separators are looked up without a cast,
                                                                                                                                        // so any view with these IDs is accepted.
                                                                                                                                        View dateSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (dateSeparator != null) {
                                                                                                                                            id = ViewIds.view_separator_smart;
                                                                                                                                            View smartSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (smartSeparator != null) {
                                                                                                                                                // Reached only when every one of the thirty-four
                                                                                                                                                // lookups returned non-null. The arguments follow
                                                                                                                                                // the constructor's positional order exactly.
                                                                                                                                                return new FilterElementBinding(rootView, filtersLayout, mapContainer, dateGroup, duplicateGroup, locationGroup, smartGroup, endGuideline, endHeaderGuideline, startGuideline, startHeaderGuideline, fromDateReset, locationReset, toDateReset, dateFilters, locationFilter, fromDateLayout, toDateLayout, bottomSpace, topSpace, groupSwitch, lowQualitySwitch, screenShotsSwitch, aiText, fromDateText, locationText, resetFiltersText, dateTitleText, locationTitleText, duplicateTitleText, lowQualityTitleText, screenShotsTitleText, toDateText, dateSeparator, smartSeparator);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the failure path for every branch above. For example, if all lookups succeed up
        // to ViewIds.switch_group and that one returns null, id still equals ViewIds.switch_group,
        // so the message names that ID's full resource name. getResourceName throws
        // Resources.NotFoundException instead if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message carries the
        // resource name, so the message text, not the exception type, identifies which view was
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This method has no attach flag, so the layout's views always end up inside parent.
     */
    public static FilterElementBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked before inflation, so a null parent fails at once with the message parent and
        // nothing is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id = LayoutIds.view_element_filter;
        // The two-argument inflate attaches to parent because parent is non-null, and the returned
        // view is ignored.
        inflater.inflate(id, parent);
        // Lookups run over every descendant of parent, not just the views this inflate added, and
        // root becomes parent.
        return FilterElementBinding.bind(parent);
    }
}
