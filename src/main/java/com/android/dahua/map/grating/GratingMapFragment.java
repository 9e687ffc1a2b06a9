/*
 * Shows one raster map's picture and name, and keeps this fragment on the shared raster stack from
 * initData until closeMap or onDestroy removes it. initData takes the map from the arguments when
 * no setter supplied one, then calls refreshMap. refreshMap loads the picture from the file cache
 * when the map's URL is already there; otherwise it downloads it with Glide, copies the download
 * into the cache and then shows it. onBackPressed decides whether back is used here: it goes to
 * the hot-map listener, to the stack's popBack, or back to the host.
 */
package com.android.dahua.map.grating;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talberel.base.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cache.MapFileCache;
import gratingstack.GratingStackManager;
import hotmap.HotMapListener;
import image.ImageUrlHelper;

/**
 * One raster map: its picture (from the device's copy once fetched, else from the map server,
 * then kept) and its name. It stands on the raster stack while shown; opened over the GIS map
 * (Key_Hot_Map_From_Gis), back closes it through the hot-map listener.
 */
public class GratingMapFragment extends BaseFragment {
    private GratingMap gratingMap;
    /**
     * The map last passed to refreshMap, recorded even when the view was not ready to draw it.
     */
    private GratingMap displayedMap;
    private HotMapListener gratingMapListener;
    private ImageView mapImage;
    private TextView nameText;

    public GratingMap getGratingMap() {
        return gratingMap;
    }

    public void setGratingMap(GratingMap gratingMap) {
        this.gratingMap = gratingMap;
    }

    public GratingMap getDisplayedMap() {
        return displayedMap;
    }

    public void setGratingMapListener(HotMapListener listener) {
        this.gratingMapListener = listener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_grating_map, container, false);
        mapImage = view.findViewById(R.id.img_grating_map);
        nameText = view.findViewById(R.id.tx_grating_name);
        return view;
    }

    @Override
    protected void initData() {
        // A map set through setGratingMap takes precedence over the one in the arguments.
        if (gratingMap == null && getArguments() != null) {
            gratingMap = (GratingMap) getArguments().getSerializable("Key_Hot_Map_Entity");
        }
        // initData may run again for the same instance; the contains check keeps the fragment on
        // the stack only once.
        if (!GratingStackManager.getInstance().getStack().contains(this)) {
            GratingStackManager.getInstance().getStack().push(this);
        }
        refreshMap();
    }

    @Override
    protected void initListener() {
    }

    /** Draws the current raster map. */
    public void refreshMap() {
        // Recorded before the guard, so getDisplayedMap reports the requested map even if nothing
        // could be drawn yet.
        displayedMap = gratingMap;
        if (mapImage == null || gratingMap == null) return;
        nameText.setText(gratingMap.getName());
        // A null path is treated as empty, so the URL becomes the map server address followed by
        // "/".
        String path = gratingMap.getPath() == null ? "" : gratingMap.getPath();
        // Absolute http(s) paths are kept as they are; relative ones are joined to the map server
        // address. This URL is the cache key, while the download uses ImageUrlHelper's URL for the
        // same path.
        String url = path.startsWith("http") ? path : EMapMoudleImpl.getInstance().getMapServerAddress() + "/" + path;
        File cached = MapFileCache.getInstance().getFile(url);
        if (cached != null) {
            Glide.with(this).load(cached).into(mapImage);
            return;
        }
        Glide.with(this).asFile().load(ImageUrlHelper.getImageUrl(path)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // fileFor gives the cache location for this URL, which the next getFile lookup for
                // the same URL finds.
                File kept = MapFileCache.getInstance().fileFor(url);
                File shown = kept;
                try {
                    Files.copy(resource.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed copy the partial cache file is deleted so no incomplete picture
                    // is served later, and Glide's own downloaded file is shown instead.
                    kept.delete();
                    shown = resource;
                }
                // The download finishes asynchronously; if the fragment has been detached by then,
                // Glide is not called with it.
                if (isAdded()) Glide.with(GratingMapFragment.this).load(shown).into(mapImage);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Takes this raster map off the screen and off the raster stack. */
    public void closeMap() {
        GratingStackManager.getInstance().getStack().remove(this);
        // Removal from the stack happens even when the fragment is no longer added;
        // commitAllowingStateLoss lets the removal go ahead after the host has saved its state.
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        // A map opened over the GIS map gives back to the listener along with the current map, and
        // the event is used here.
        if (getArguments() != null && getArguments().getBoolean("Key_Hot_Map_From_Gis") && gratingMapListener != null) {
            gratingMapListener.onHotMapClicked(gratingMap);
            return true;
        }
        // With another raster map underneath, the stack's popBack handles the step back; with only
        // this one, false leaves back to the host.
        if (GratingStackManager.getInstance().getStack().size() > 1) {
            GratingStackManager.getInstance().popBack(getParentFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Takes the fragment off the stack even when closeMap was never called, so a destroyed
        // fragment does not stay on the stack.
        GratingStackManager.getInstance().getStack().remove(this);
        super.onDestroy();
    }
}
