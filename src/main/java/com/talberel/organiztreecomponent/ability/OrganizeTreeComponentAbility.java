/*
 * Runs the module's start-up registration. initUnit fills TreeRegistry with the tree page and
 * search page classes and their host activities. It then maps tree-type keys to config classes and
 * data-source keys to loader classes, adds one adapter, and adds a tab to SearchEngine. A config
 * names its data source by key: VisitorRoomConfig.getLoaderName returns
 * "visitor_room_tree_loader", which this class maps to VisitorRoomLoaderCompose. The single
 * instance comes from getInstance and is shared by the unit wrapper.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import com.talberel.organiztreecomponent.activity.TreeActivity;
import com.talberel.organiztreecomponent.adapter.internal.view.ViewAdapterChild;
import com.talberel.organiztreecomponent.activity.TreeSearchActivity;
import com.talberel.organiztreecomponent.config.AlarmConfig;
import com.talberel.organiztreecomponent.config.AlarmDeviceConfig;
import com.talberel.organiztreecomponent.config.AlarmDoorConfig;
import com.talberel.organiztreecomponent.config.EvroNexCallLogConfig;
import com.talberel.organiztreecomponent.config.FaceTreeConfig;
import com.talberel.organiztreecomponent.config.FusionSearchTreeConfig;
import com.talberel.organiztreecomponent.config.MapConfig;
import com.talberel.organiztreecomponent.config.MultiplePlaybackConfig;
import com.talberel.organiztreecomponent.config.PlaybackConfig;
import com.talberel.organiztreecomponent.config.PreviewConfig;
import com.talberel.organiztreecomponent.config.SinglePreviewConfig;
import com.talberel.organiztreecomponent.config.ViewConfig;
import com.talberel.organiztreecomponent.config.VisitorAddressConfig;
import com.talberel.organiztreecomponent.config.VisitorRoomConfig;
import com.talberel.organiztreecomponent.fragment.MainTreeFragment;
import com.talberel.organiztreecomponent.fragment.search.TypeSearchFragment;
import com.talberel.organiztreecomponent.loader.DefaultTreeLoaderCompose;
import com.talberel.organiztreecomponent.loader.DeviceTreeLoaderCompose;
import com.talberel.organiztreecomponent.loader.GroupOnlyTreeLoaderCompose;
import com.talberel.organiztreecomponent.loader.room.VisitorRoomLoaderCompose;
import com.talberel.organiztreecomponent.loader.view.ViewLoaderCompose;
import com.velvara.ability.annotation.AbilityUnit;

import app.search.SearchEngine;
import business.cache.TreeRegistry;
import search.orgtree.OrgTreeFusionTab;

/**
 * The organisation tree module: at start it registers the tree page that every module opens
 * through TreeNav (and its search), the screens that host them for activities, the configs of the
 * tree types it serves, its data loaders and its tab of the home page's fusion search.
 */
@AbilityUnit(provider = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityProvider")
public class OrganizeTreeComponentAbility {
    /**
     * volatile so that a thread which sees a non-null value in the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile OrganizeTreeComponentAbility instance;

    public static OrganizeTreeComponentAbility getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (OrganizeTreeComponentAbility.class) {
                if (instance == null) {
                    instance = new OrganizeTreeComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        // TreeActivity and TreeSearchActivity read fragmentClass and secondaryFragmentClass when
        // they build their host fragment, so these must be set before any tree screen opens.
        TreeRegistry.setFragmentClass(MainTreeFragment.class);
        TreeRegistry.setSecondaryFragmentClass(TypeSearchFragment.class);
        TreeRegistry.setActivityClass(TreeActivity.class);
        TreeRegistry.setSecondaryActivityClass(TreeSearchActivity.class);
        // Tree-type keys, as pages receive them in KEY_TREETYPE, mapped to config classes;
        // registering one key twice would leave two entries for one type, so each key appears once
        // here.
        TreeRegistry.registerLoader("ALARMTYPE", AlarmConfig.class);
        TreeRegistry.registerLoader("ALARMTYPE_DEVICE", AlarmDeviceConfig.class);
        TreeRegistry.registerLoader("ALARMTYPE_DOOR", AlarmDoorConfig.class);
        TreeRegistry.registerLoader("video_talk_call_log_custom", EvroNexCallLogConfig.class);
        // Two face keys share FaceTreeConfig, so both tree types get the same config class.
        TreeRegistry.registerLoader("FACERECONGNITION", FaceTreeConfig.class);
        TreeRegistry.registerLoader("FACERECONGNITION_SINGLEMODE", FaceTreeConfig.class);
        TreeRegistry.registerLoader("tree_search_fusion", FusionSearchTreeConfig.class);
        TreeRegistry.registerLoader("MAPTYPE", MapConfig.class);
        TreeRegistry.registerLoader("MULTIPLEPLAYBACK", MultiplePlaybackConfig.class);
        TreeRegistry.registerLoader("PLAYBACK", PlaybackConfig.class);
        TreeRegistry.registerLoader("PREVIEWTYPE", PreviewConfig.class);
        TreeRegistry.registerLoader("SINGLEPREVIEWTYPE", SinglePreviewConfig.class);
        TreeRegistry.registerLoader("VIEW", ViewConfig.class);
        TreeRegistry.registerLoader("key_tree_visitor_address", VisitorAddressConfig.class);
        TreeRegistry.registerLoader("key_tree_visitor_address_room", VisitorRoomConfig.class);
        // Data-source keys are the names configs return from getLoaderName; a config whose name is
        // missing from this list has no loader registered here.
        TreeRegistry.registerDataSource("default_tree_loader", DefaultTreeLoaderCompose.class);
        TreeRegistry.registerDataSource("device_tree_loader", DeviceTreeLoaderCompose.class);
        TreeRegistry.registerDataSource("group_only_tree_loader", GroupOnlyTreeLoaderCompose.class);
        TreeRegistry.registerDataSource("visitor_room_tree_loader", VisitorRoomLoaderCompose.class);
        TreeRegistry.registerDataSource("view_tree_loader", ViewLoaderCompose.class);
        // The same "VIEW" key as the view config above; SimpleTreeFragment passes getSourceType(),
        // the tree type by default, when it asks TreeFactory for an item binder.
        TreeRegistry.registerAdapter("VIEW", ViewAdapterChild.class);
        // Adds the organisation tree tab class to the search engine's list of engines.
        SearchEngine.addEngine(OrgTreeFusionTab.class);
    }

    /**
     * Removes none of the registrations made in initUnit.
     */
    public void unInitUnit() {
    }
}
