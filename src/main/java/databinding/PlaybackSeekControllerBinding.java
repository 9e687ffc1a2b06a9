/*
 * Ties the eleven views of the playback_seek_controller layout to typed fields under a
 * LinearLayout root: a record-info LinearLayout, three TextViews, five ImageViews, a DateSeekBar
 * and a CancelSeekView. The inflate overloads build the tree from the layout resource and pass the
 * root to bind. bind looks up the views one by one, in the same order as the constructor
 * parameters, and builds the binding only when every lookup succeeded. Any missing view ends the
 * search at once and raises an exception naming that view's id, so no binding with a null field is
 * ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talberel.dhplayer.extension.R;
import com.talberel.dhplayer.extension.ui.widget.CancelSeekView;
import com.talberel.ui.seekbar.DateSeekBar;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#playback_seek_controller}.
 */
public final class PlaybackSeekControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layoutRecordInfo;

    @NonNull
    public final ImageView btLastDay;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRecordType;

    @NonNull
    public final ImageView btNextDay;

    @NonNull
    public final TextView tvControlTime;

    @NonNull
    public final DateSeekBar seekbar;

    /**
     * Found under the id cancel_seek_view, not cancel_view; a rename in the layout must be matched
     * in bind.
     */
    @NonNull
    public final CancelSeekView cancelView;

    /**
     * The three playback buttons use the ids bt_backoff, bt_stop and bt_forward, which differ from
     * these field names.
     */
    @NonNull
    public final ImageView backoffView;

    @NonNull
    public final ImageView stopView;

    @NonNull
    public final ImageView forwardView;

    private PlaybackSeekControllerBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutRecordInfo, @NonNull ImageView btLastDay, @NonNull TextView tvDate, @NonNull TextView tvRecordType, @NonNull ImageView btNextDay, @NonNull TextView tvControlTime, @NonNull DateSeekBar seekbar, @NonNull CancelSeekView cancelView, @NonNull ImageView backoffView, @NonNull ImageView stopView, @NonNull ImageView forwardView) {
        this.root = root;
        this.layoutRecordInfo = layoutRecordInfo;
        this.btLastDay = btLastDay;
        this.tvDate = tvDate;
        this.tvRecordType = tvRecordType;
        this.btNextDay = btNextDay;
        this.tvControlTime = tvControlTime;
        this.seekbar = seekbar;
        this.cancelView = cancelView;
        this.backoffView = backoffView;
        this.stopView = stopView;
        this.forwardView = forwardView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlaybackSeekControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackSeekControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so the inflater only borrows the parent's layout
        // parameters; the view is added in the next step, which needs a non-null parent when the
        // flag is true.
        View root = inflater.inflate(R.layout.playback_seek_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static PlaybackSeekControllerBinding bind(@NonNull View rootView) {
        // Worked case: if layout_record_info and bt_last_day are found but tv_date is not, the
        // break leaves id equal to R.id.tv_date. The later eight views are never searched, and the
        // message names tv_date.
        int id;
        missingId: {
            id = R.id.layout_record_info;
            LinearLayout layoutRecordInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecordInfo == null) {
                break missingId;
            }

            id = R.id.bt_last_day;
            ImageView btLastDay = ViewBindings.findChildViewById(rootView, id);
            if (btLastDay == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_record_type;
            TextView tvRecordType = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordType == null) {
                break missingId;
            }

            id = R.id.bt_next_day;
            ImageView btNextDay = ViewBindings.findChildViewById(rootView, id);
            if (btNextDay == null) {
                break missingId;
            }

            id = R.id.tv_control_time;
            TextView tvControlTime = ViewBindings.findChildViewById(rootView, id);
            if (tvControlTime == null) {
                break missingId;
            }

            // The bottom controller binding uses the same seekbar id; each binding searches only
            // below its own root, so the two lookups do not clash.
            id = R.id.seekbar;
            DateSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.cancel_seek_view;
            CancelSeekView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.bt_backoff;
            ImageView backoffView = ViewBindings.findChildViewById(rootView, id);
            if (backoffView == null) {
                break missingId;
            }

            id = R.id.bt_stop;
            ImageView stopView = ViewBindings.findChildViewById(rootView, id);
            if (stopView == null) {
                break missingId;
            }

            id = R.id.bt_forward;
            ImageView forwardView = ViewBindings.findChildViewById(rootView, id);
            if (forwardView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list; rootView must be a
            // LinearLayout or the cast throws ClassCastException.
            return new PlaybackSeekControllerBinding((LinearLayout) rootView, layoutRecordInfo, btLastDay, tvDate, tvRecordType, btNextDay, tvControlTime, seekbar, cancelView, backoffView, stopView, forwardView);
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
