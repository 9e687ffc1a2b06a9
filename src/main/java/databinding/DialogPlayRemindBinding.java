/*
 * Binds the dialog_play_remind layout, the wake/sleep reminder dialog. inflate builds the view
 * tree without a parent and passes its root to the constructor. The constructor looks up the
 * channel name, close button, time list, countdown text and Lottie animation once, so callers read
 * them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talberel.dss.play.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#dialog_play_remind}
 * (the wake/sleep reminder of a 4G low-power device).
 */
public final class DialogPlayRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final View btnClose;
    @NonNull
    public final RecyclerView rvTime;
    @NonNull
    public final View btnConfirm;
    @NonNull
    public final TextView tvCountTime;
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * findViewById on the root searches the whole subtree and also matches the root itself. The
     * lookups run once here and are never repeated.
     */
    private DialogPlayRemindBinding(@NonNull LinearLayout root) {
        this.root = root;
        tvChannelName = root.findViewById(R.id.tv_channel_name);
        btnClose = root.findViewById(R.id.btn_close);
        rvTime = root.findViewById(R.id.rv_time);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        tvCountTime = root.findViewById(R.id.tv_count_time);
        animationView = root.findViewById(R.id.animation_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPlayRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout root are not applied until the
        // view is added to a container. The cast requires the layout root to be a LinearLayout.
        return new DialogPlayRemindBinding((LinearLayout) inflater.inflate(R.layout.dialog_play_remind, null, false));
    }
}
