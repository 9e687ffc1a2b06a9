/*
 * Binds the dialog_playback_calendar layout. Its views are a close button, tab strip, previous and
 * next month buttons, month label, day grid, record-type list and confirm button. Both inflate
 * overloads end in bind, and bind resolves every view before the constructor runs, so a binding
 * never exists with a view missing. A layout lacking any one of these ids fails at bind time with
 * that id's resource name, not later with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talberel.dhplayer.extension.R;
import com.talberel.huadesign.tab.HDSlidingTabLayout;
import com.talberel.ui.recyclerview.UnNestedScrollRecyclerView;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#dialog_playback_calendar}.
 */
public final class DialogPlaybackCalendarBinding implements ViewBinding {
    /**
     * This is the inflated layout root itself, returned by getRoot for use as the dialog's content
     * view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final HDSlidingTabLayout tabLayout;

    @NonNull
    public final ImageView btnPreviousMonth;

    @NonNull
    public final TextView tvCalendarMonth;

    @NonNull
    public final ImageView btnNextMonth;

    /**
     * Bound from R.id.rv_calendar_days, so the field name and the layout id differ.
     */
    @NonNull
    public final UnNestedScrollRecyclerView rvCalendar;

    @NonNull
    public final RecyclerView rvRecordType;

    @NonNull
    public final TextView btnConfirm;

    private DialogPlaybackCalendarBinding(@NonNull LinearLayout root, @NonNull TextView btnClose, @NonNull HDSlidingTabLayout tabLayout, @NonNull ImageView btnPreviousMonth, @NonNull TextView tvCalendarMonth, @NonNull ImageView btnNextMonth, @NonNull UnNestedScrollRecyclerView rvCalendar, @NonNull RecyclerView rvRecordType, @NonNull TextView btnConfirm) {
        this.root = root;
        this.btnClose = btnClose;
        this.tabLayout = tabLayout;
        this.btnPreviousMonth = btnPreviousMonth;
        this.tvCalendarMonth = tvCalendarMonth;
        this.btnNextMonth = btnNextMonth;
        this.rvCalendar = rvCalendar;
        this.rvRecordType = rvRecordType;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the new layout root, which
        // bind can cast, rather than the parent. The parent still supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.dialog_playback_calendar, parent, false);
        // The parent must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static DialogPlaybackCalendarBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so that after a break it names the view that
        // was missing.
        int id;
        // A break leaves this block and skips the constructor call, going straight to the
        // exception. Each lookup sets id before it searches, and the checks run in field order. If
        // btn_close is found but tab_layout is not, id is R.id.tab_layout at the break and no
        // later view is searched.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches the children of rootView, not rootView itself.
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            HDSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.btn_previous_month;
            ImageView btnPreviousMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviousMonth == null) {
                break missingId;
            }

            id = R.id.tv_calendar_month;
            TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarMonth == null) {
                break missingId;
            }

            id = R.id.btn_next_month;
            ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnNextMonth == null) {
                break missingId;
            }

            id = R.id.rv_calendar_days;
            UnNestedScrollRecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rvCalendar == null) {
                break missingId;
            }

            id = R.id.rv_record_type;
            RecyclerView rvRecordType = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordType == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Reached only when all eight lookups are non-null. The cast requires the layout root
            // to be a LinearLayout.
            return new DialogPlaybackCalendarBinding((LinearLayout) rootView, btnClose, tabLayout, btnPreviousMonth, tvCalendarMonth, btnNextMonth, rvCalendar, rvRecordType, btnConfirm);
        }
        // getResourceName turns the int id into a package:type/name string such as one ending in
        // id/tab_layout. It throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
