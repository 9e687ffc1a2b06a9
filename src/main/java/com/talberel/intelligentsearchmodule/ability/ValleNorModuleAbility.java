package com.talberel.intelligentsearchmodule.ability;

import android.app.Application;
import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;

import app.facematch.FaceCapabilityMatcher;
import app.permission.util.AppContext;
import app.personsearch.PersonSearchTab;
import app.search.SearchEngine;
import app.vehiclesearch.VehicleSearchTab;
import search.AnalysisChannelMatcher;
import search.CaptureChannelMatcher;
import vallenor.ValleNorTree;
import vallenor.menu.FaceHouseLibMenuAbility;
import vallenor.menu.FaceSearchMenuAbility;
import vallenor.menu.PersonArchivesMenuAbility;
import vallenor.menu.VehicleArchivesMenuAbility;
import vallenor.menu.VehicleWatchMenuAbility;
import vallenor.menu.VelvoVelMenuAbility;
import vallenor.menu.VideoAnalyseCarMenuAbility;
import vallenor.menu.VideoAnalyseMenuAbility;

/**
 * The intelligent search module: at start it registers its menu entries (face search, face
 * repository, person and vehicle archives, vehicle watch list, case library,
 * human and vehicle video analysis), each shown when the
 * user holds its menu right, its face person-group tree, the filters of its channel trees (human and
 * vehicle captures, faces) and its panes of the home page's fusion search (person and vehicle
 * archives).
 */
@AbilityUnit(provider = "com.talberel.intelligentsearchmodule.ability.ValleNorModuleAbilityProvider")
public class ValleNorModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
        new FaceSearchMenuAbility().init(context, moduleConfig);
        new FaceHouseLibMenuAbility().init(context, moduleConfig);
        new PersonArchivesMenuAbility().init(context, moduleConfig);
        new VehicleArchivesMenuAbility().init(context, moduleConfig);
        new VehicleWatchMenuAbility().init(context, moduleConfig);
        new VelvoVelMenuAbility().init(context, moduleConfig);
        new VideoAnalyseMenuAbility().init(context, moduleConfig);
        new VideoAnalyseCarMenuAbility().init(context, moduleConfig);
        AppContext.init((Application) context.getApplicationContext());
        ValleNorTree.INSTANCE.init();
        GroupModuleProxy groupProxy = GroupModuleProxy.getInstance();
        boolean showDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        groupProxy.addGroupTreeFilter("PERSON_CAPTURE", showDeviceNode, new CaptureChannelMatcher());
        groupProxy.addGroupTreeFilter("VEHICLE_CAPTURE", showDeviceNode, new AnalysisChannelMatcher());
        groupProxy.addGroupTreeFilter("FACERECONGNITION", showDeviceNode, new FaceCapabilityMatcher());
        groupProxy.addGroupTreeFilter("FACERECONGNITION_SINGLEMODE", showDeviceNode, new FaceCapabilityMatcher());
        SearchEngine.addEngine(PersonSearchTab.class);
        SearchEngine.addEngine(VehicleSearchTab.class);
    }

    public void unInitUnit() {
    }
}
