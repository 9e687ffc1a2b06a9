/*
 * Holds string constants only, with no methods and no mutable state, so no call order applies. The
 * first group pairs each ability string with a provider string that is the same text plus
 * "Provider", and every value has the form of a fully qualified class name. The second group holds
 * short module keys. The third group holds whole keys, each built as one ability string, then
 * INTERVAL, then one short module key. The whole keys are written out as literals rather than
 * concatenated from the other constants, so the three groups only agree while someone edits them
 * together.
 */
package com.android.business;

/**
 * Every member is a public static final String set from a literal, so the Java compiler inlines
 * each value into any class that reads it. Changing a value here therefore only takes effect in
 * callers once they are recompiled too. The class keeps no instance fields, so creating an
 * instance gains nothing.
 */
public class AbilityDefine {
    //abilityprovider以及ability的key
    public static final String DHPLAY_MODULE_ABILITY = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility";
    public static final String DHPLAY_MODULE_ABILITY_PROVIDER = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityProvider";

    /**
     * Package prefixes differ from pair to pair, so two constants can share a simple class name
     * and still differ. Compare and look up the full string, never just the part after the last
     * dot.
     */
    public static final String MAIN_PAGE_COMPONENT_ABILITY = "com.talberel.mainpagemodule.ability.MainPageComponentAbility";
    public static final String MAIN_PAGE_COMPONENT_ABILITY_PROVIDER = "com.talberel.mainpagemodule.ability.MainPageComponentAbilityProvider";

    /**
     * This module-level access string is a different value from ACCESS_COMPONENT_ABILITY further
     * down. The three door whole keys are built on the component string, not on this one.
     */
    public static final String ACCESS_CONTROL_MODULE_ABILITY = "com.android.business.access.ability.AccessControlModuleAbility";
    public static final String ACCESS_CONTROL_MODULE_ABILITY_PROVIDER = "com.android.business.access.ability.AccessControlModuleAbilityProvider";

    public static final String ALARM_COMPONENT_ABILITY = "com.talberel.alarm.ability.AlarmComponentAbility";
    public static final String ALARM_COMPONENT_ABILITY_PROVIDER = "com.talberel.alarm.ability.AlarmComponentAbilityProvider";

    /**
     * The constant is named for an alarm host, but its value ends in MileDorComponentAbility. That
     * suffix matches MODULE_KEY_ALARM_HOST, whose value is "MileDor", and together they form
     * WHOLE_MODULE_KEY_ALARM_HOST.
     */
    public static final String ALARM_HOST_COMPONENT_ABILITY = "com.talberel.alarmhostcomponent.ability.MileDorComponentAbility";
    /**
     * The constant name contains a double underscore, so code that refers to it must use that
     * exact spelling.
     */
    public static final String ALARM_HOST__COMPONENT_ABILITY_PROVIDER = "com.talberel.alarmhostcomponent.ability.MileDorComponentAbilityProvider";

    public static final String COMMON_MODULE_ABILITY = "com.android.business.common.ability.CommonModuleAbility";
    public static final String COMMON_MODULE_ABILITY_PROVIDER = "com.android.business.common.ability.CommonModuleAbilityProvider";

    public static final String DEPT_COMPONENT_ABILITY = "com.talberel.deptcomponent.ability.DeptComponentAbility";
    public static final String DEPT_COMPONENT_ABILITY_PROVIDER = "com.talberel.deptcomponent.ability.DeptComponentAbilityProvider";

    public static final String DEPT_MODULE_ABILITY = "com.talberel.deptmodule.ability.DeptModuleAbility";
    public static final String DEPT_MODULE_ABILITY_PROVIDER = "com.talberel.deptmodule.ability.DeptModuleAbilityProvider";

    public static final String DEVICE_MODULE_ABILITY = "com.android.business.device.ability.DeviceModuleAbility";
    public static final String DEVICE_MODULE_ABILITY_PROVIDER = "com.android.business.device.ability.DeviceModuleAbilityProvider";

    /**
     * The constant name is spelled with CCOMPONENT. Both WHOLE_MODULE_KEY_PLAY_PREVIEW and
     * WHOLE_MODULE_KEY_PLAY_DSS_PLAYBACK start with this value.
     */
    public static final String DSSPLAY_CCOMPONENT_ABILITY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";
    public static final String DSSPLAY_CCOMPONENT_ABILITY_PROVIDER = "com.talberel.dss.play.ability.DSSPlayComponentAbilityProvider";

    public static final String EMAP_MODULE_ABILITY = "com.android.business.emap.ability.EMapModuleAbility";
    public static final String EMAP_MODULE_ABILITY_PROVIDER = "com.android.business.emap.ability.EMapModuleAbilityProvider";

    public static final String DHPUSH_MODULE_ABILITY = "com.talberel.dhpush.ability.DHPushModuleAbility";
    public static final String DHPUSH_MODULE_ABILITY_PROVIDER = "com.talberel.dhpush.ability.DHPushModuleAbilityProvider";

    public static final String FACE_HOUSE_MODULE_ABILITY = "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility";
    public static final String FACE_HOUSE_MODULE_ABILITY_PROVIDER = "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityProvider";

    public static final String GROUP_MODULE_ABILITY = "com.android.business.group.ability.GroupModuleAbility";
    public static final String GROUP_MODULE_ABILITY_PROVIDER = "com.android.business.group.ability.GroupModuleAbilityProvider";

    /**
     * This string and INTELLIGENT_SEARCH_COMPONENT_ABILITY both contain ValleNor, but they differ
     * in package and end in ModuleAbility versus ComponentAbility. Mixing them up yields a
     * different key.
     */
    public static final String INTELLIGENT_SEARCH_ABILITY = "com.talberel.intelligentsearchmodule.ability.ValleNorModuleAbility";
    public static final String INTELLIGENT_SEARCH_ABILITY_PROVIDER = "com.talberel.intelligentsearchmodule.ability.ValleNorModuleAbilityProvider";

    public static final String INTELLIGENT_SEARCH_COMPONENT_ABILITY = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility";
    public static final String INTELLIGENT_SEARCH_COMPONENT_ABILITY_PROVIDER = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityProvider";

    public static final String LOCAL_FILE_COMPONENT_ABILITY = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility";
    public static final String LOCAL_FILE_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityProvider";

    public static final String LOGIN_COMPONENT_ABILITY = "com.mm.dss.login.ability.LoginComponentAbility";
    public static final String LOGIN_COMPONENT_ABILITY_PROVIDER = "com.mm.dss.login.ability.LoginComponentAbilityProvider";

    public static final String MAINTENANCE_COMPONENT_ABILITY = "com.android.talberel.maintenancecomponent.ability.MaintenanceComponentAbility";
    public static final String MAINTENANCE_COMPONENT_ABILITY_PROVIDER = "com.android.talberel.maintenancecomponent.ability.MaintenanceComponentAbilityProvider";

    public static final String MAP_COMPONENT_ABILITY = "com.android.dahua.map.ability.MapComponentAbility";
    public static final String MAP_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.map.ability.MapComponentAbilityProvider";

    /**
     * MESSAGE_COMPONENT_ABILITY is a separate value with its own package. WHOLE_MODULE_KEY_MESSAGE
     * is built on that component string, not on this module string.
     */
    public static final String MESSAGE_MODULE_ABILITY = "com.android.business.message.ability.MessageModuleAbility";
    public static final String MESSAGE_MODULE_ABILITY_PROVIDER = "com.android.business.message.ability.MessageModuleAbilityProvider";

    /**
     * VDP_VISITOR_COMPONENT_ABILITY ends in the same simple class name, VisitorComponentAbility,
     * but sits under another package. All four visitor whole keys use this constant's value as
     * their prefix.
     */
    public static final String VISITOR_COMPONENT_ABILITY = "com.velvara.visitorcomponent.ability.VisitorComponentAbility";
    public static final String VISITOR_COMPONENT_ABILITY_PROVIDER = "com.velvara.visitorcomponent.ability.VisitorComponentAbilityProvider";

    public static final String VIDEO_ANALYSE_COMPONENT_ABILITY_PROVIDER = "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityProvider";

    public static final String VIDEO_ANALYSE_MODULE_ABILITY = "com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility";
    public static final String VIDEO_ANALYSE_MODULE_ABILITY_PROVIDER = "com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbilityProvider";

    public static final String VIDEO_SHARE_COMPONENT_ABILITY = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility";
    public static final String VIDEO_SHARE_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbilityProvider";

    /**
     * The component and module strings on these lines both contain EvroNex. The three video talk
     * whole keys use the component value.
     */
    public static final String VIDEO_TALK_COMPONENT_ABILITY = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbility";
    public static final String VIDEO_TALK_COMPONENT_ABILITY_PROVIDER = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbilityProvider";

    public static final String VIDEO_TALK_MODULE_ABILITY = "com.talberel.videotalkmodule.ability.EvroNexModuleAbility";
    public static final String VIDEO_TALK_MODULE_ABILITY_PROVIDER = "com.talberel.videotalkmodule.ability.EvroNexModuleAbilityProvider";

    public static final String MESSAGE_COMPONENT_ABILITY = "com.talberel.messagecomponent.ability.MessageComponentAbility";
    public static final String MESSAGE_COMPONENT_ABILITY_PROVIDER = "com.talberel.messagecomponent.ability.MessageComponentAbilityProvider";

    /**
     * The package segment inside the value is spelled organiztreecomponent, which differs from the
     * constant name. WHOLE_MODULE_KEY_GROUP_TREE repeats this exact spelling, so both must change
     * together.
     */
    public static final String ORGANIZE_TREE_COMPONENT_ABILITY = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility";
    public static final String ORGANIZE_TREE_COMPONENT_ABILITY_PROVIDER = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityProvider";

    public static final String PASSENGER_FLOW_COMPONENT_ABILITY = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility";
    public static final String PASSENGER_FLOW_COMPONENT_ABILITY_PROVIDER = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbilityProvider";

    public static final String FAVOURITE_COMPONENT_ABILITY = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility";
    public static final String FAVOURITE_COMPONENT_ABILITY_PROVIDER = "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityProvider";

    public static final String FRAME_COMPONENT_ABILITY = "com.talberel.framecomponent.ability.FrameComponentAbility";
    public static final String FRAME_COMPONENT_ABILITY_PROVIDER = "com.talberel.framecomponent.ability.FrameComponentAbilityProvider";

    public static final String RECORD_MODULE_ABILITY = "com.android.business.record.ability.RecordModuleAbility";
    public static final String RECORD_MODULE_ABILITY_PROVIDER = "com.android.business.record.ability.RecordModuleAbilityProvider";

    public static final String RETAIL_COMPONENT_ABILITY = "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility";
    public static final String RETAIL_COMPONENT_ABILITY_PROVIDER = "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbilityProvider";

    public static final String SCAN_CODE_COMPONENT_ABILITY = "com.talberel.scancode.ability.ScanCodeComponentAbility";
    public static final String SCAN_CODE_COMPONENT_ABILITY_PROVIDER = "com.talberel.scancode.ability.ScanCodeComponentAbilityProvider";

    /**
     * The package segment in the value is spelled settingcomponet. WHOLE_MODULE_KEY_SETTING copies
     * that spelling, so a correction in one place alone would stop the two from matching.
     */
    public static final String SETTING_COMPONENT_ABILITY = "com.talberel.settingcomponet.ability.SettingComponentAbility";
    public static final String SETTING_COMPONENT_ABILITY_PROVIDER = "com.talberel.settingcomponet.ability.SettingComponentAbilityProvider";

    public static final String SCHEME_MODULE_ABILITY = "com.android.business.scheme.ability.SchemeModuleAbility";
    public static final String SCHEME_MODULE_ABILITY_PROVIDER = "com.android.business.scheme.ability.SchemeModuleAbilityProvider";

    /**
     * WHOLE_MODULE_KEY_ALARM_MESSAGE is built on this video alarm value, not on
     * ALARM_COMPONENT_ABILITY.
     */
    public static final String VIDEO_ALARM_COMPONENT_ABILITY = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility";
    public static final String VIDEO_ALARM_COMPONENT_ABILITY_PROVIDER = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityProvider";

    public static final String VERIFY_COMPONENT_ABILITY = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility";
    public static final String VERIFY_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityProvider";

    public static final String ACCESS_COMPONENT_ABILITY = "com.mm.dss.accesscontrol.ability.AccessComponentAbility";
    public static final String ACCESS_COMPONENT_ABILITY_PROVIDER = "com.mm.dss.accesscontrol.ability.AccessComponentAbilityProvider";

    public static final String USER_MODULE_ABILITY = "com.android.business.user.ability.UserModuleAbility";
    public static final String USER_MODULE_ABILITY_PROVIDER = "com.android.business.user.ability.UserModuleAbilityProvider";

    public static final String VDP_VISITOR_COMPONENT_ABILITY = "com.android.dahua.visitorcomponent.ability.VisitorComponentAbility";
    public static final String VDP_VISITOR_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.visitorcomponent.ability.VisitorComponentAbilityProvider";

    /**
     * This is the last ability and provider pair. Any new pair keeps the same shape, a full
     * class-style string plus a twin that ends in "Provider".
     */
    public static final String RECENT_PLAY_MODULE_ABILITY = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility";
    public static final String RECENT_PLAY_MODULE_ABILITY_PROVIDER = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityProvider";


    //上下文模块
    public static final String MODULE_KEY_ALARM = "Alarm";
    public static final String MODULE_KEY_ALARM_HOST = "MileDor";
    public static final String MODULE_KEY_ALARM_MESSAGE = "AlarmMessage";
    public static final String MODULE_KEY_CASE_LIB = "VelvoVel";
    public static final String MODULE_KEY_DOOR = "Door";
    public static final String MODULE_KEY_DOOR_DOOR = "DoorDoor";
    public static final String MODULE_KEY_DOOR_USER = "DoorUser";
    public static final String MODULE_KEY_FACE_HOUSE = "FaceHouse";
    public static final String MODULE_KEY_FACE_HOUSE_LIB = "FaceHouseLib";
    public static final String MODULE_KEY_FACE_HOUSE_SEARCH = "FaceHouseSearch";
    public static final String MODULE_KEY_FACE_HOUSE_STATISTICS = "FaceHouseStatistics";
    public static final String MODULE_KEY_FACE_SEARCH_BY_PICTURE = "FaceSearchByPicture";
    /**
     * The constant name uses the spelling FAVOURITE, but the value is "Favorite".
     * WHOLE_MODULE_KEY_FAVOURITE ends with the same "Favorite" spelling.
     */
    public static final String MODULE_KEY_FAVOURITE = "Favorite";
    public static final String MODULE_KEY_GROUP_TREE = "GroupTree";
    public static final String MODULE_KEY_LOCAL_FILE = "LocalFile";
    /**
     * The value is "Record", not "LocalRecord". Searching for the constant name's wording will not
     * find this value.
     */
    public static final String MODULE_KEY_LOCAL_RECORD = "Record";
    public static final String MODULE_KEY_LOGIN = "Login";
    public static final String MODULE_KEY_MAINTENANCE = "Maintenance";
    /**
     * These four maintenance sub-keys, and MODULE_KEY_MAINTENANCE_TREND, appear in this class only
     * in short form. WHOLE_MODULE_KEY_MAINTENANCE carries just the plain "Maintenance" suffix.
     */
    public static final String MODULE_KEY_MAINTENANCE_CHANNEL = "MaintenanceChannel";
    public static final String MODULE_KEY_MAINTENANCE_DEVICE = "MaintenanceDevice";
    public static final String MODULE_KEY_MAINTENANCE_OVERVIEW = "MaintenanceOverview";
    public static final String MODULE_KEY_MAINTENANCE_SERVICE = "MaintenanceService";
    public static final String MODULE_KEY_MAINTENANCE_TREND = "MaintenanceTrend";
    public static final String MODULE_KEY_MAIN_FRAME = "MainFrame";
    public static final String MODULE_KEY_MAIN_PAGE = "MainPage";
    public static final String MODULE_KEY_MAP = "Map";
    public static final String MODULE_KEY_MESSAGE = "Message";
    /**
     * "MessageCenter" appears as a suffix under the alarm component prefix, in
     * WHOLE_MODULE_KEY_ALARM_CENTER. It does not appear under the message component.
     */
    public static final String MODULE_KEY_MESSAGE_CENTER = "MessageCenter";
    public static final String MODULE_KEY_PASSENGER_FLOW = "DorreVio";
    public static final String MODULE_KEY_PASSENGER_FLOW_HISTORY = "DorreVioHistory";
    public static final String MODULE_KEY_PASSENGER_FLOW_LIVE = "DorreVioLive";
    public static final String MODULE_KEY_PERSON_ARCHIVES = "PersonArchives";
    /**
     * The value "PlayBack" has a capital B, while MODULE_KEY_PLAY_DSS_PLAYBACK is "DSSPlayback"
     * with a lowercase b. An exact comparison treats the two spellings as distinct.
     */
    public static final String MODULE_KEY_PLAY_BACK = "PlayBack";
    public static final String MODULE_KEY_PLAY_DSS_PLAYBACK = "DSSPlayback";
    public static final String MODULE_KEY_PLAY_ONLINE = "PlayOnline";
    public static final String MODULE_KEY_PLAY_PREVIEW = "PlayPreview";
    public static final String MODULE_KEY_QR_CODE = "QRCode";
    public static final String MODULE_KEY_RETAIL = "Retail";
    public static final String MODULE_KEY_SETTING = "Setting";
    public static final String MODULE_KEY_SNAPSHOT = "Snapshot";
    public static final String MODULE_KEY_VEHICLE_ARCHIVES = "VehicleArchives";
    /**
     * The constant name ends in _LIB, but the value is "VehicleWatch" without any Lib part. The
     * matching whole key ends the same way.
     */
    public static final String MODULE_KEY_VEHICLE_WATCH_LIB = "VehicleWatch";
    public static final String MODULE_KEY_VIDEO_ANALYSE = "VideoAnalyse";
    public static final String MODULE_KEY_VIDEO_ANALYSE_CAR = "VideoAnalyseCar";
    public static final String MODULE_KEY_VIDEO_SHARE = "VideoShare";
    public static final String MODULE_KEY_VIDEO_TALK = "EvroNex";
    public static final String MODULE_KEY_VIDEO_TALK_CENTER = "EvroNexCenter";
    public static final String MODULE_KEY_VIDEO_TALK_RECORD = "EvroNexRecord";
    public static final String MODULE_KEY_VISITOR = "Visitor";
    public static final String MODULE_KEY_VISITOR_CREATE = "VisitorCreate";
    public static final String MODULE_KEY_VISITOR_RECORD = "VisitorRecord";
    public static final String MODULE_KEY_VISITOR_SETTING = "VisitorSetting";

    //带包名的key
    public static final String WHOLE_MODULE_KEY_ALARM = "com.talberel.alarm.ability.AlarmComponentAbility$Alarm";
    /**
     * No short key is named for an alarm center. This key joins the alarm component prefix with
     * MODULE_KEY_MESSAGE_CENTER's value, "MessageCenter".
     */
    public static final String WHOLE_MODULE_KEY_ALARM_CENTER = "com.talberel.alarm.ability.AlarmComponentAbility$MessageCenter";
    public static final String WHOLE_MODULE_KEY_ALARM_HOST = "com.talberel.alarmhostcomponent.ability.MileDorComponentAbility$MileDor";
    /**
     * The prefix here is VIDEO_ALARM_COMPONENT_ABILITY, while WHOLE_MODULE_KEY_ALARM uses
     * ALARM_COMPONENT_ABILITY. Alarm keys therefore do not share one prefix.
     */
    public static final String WHOLE_MODULE_KEY_ALARM_MESSAGE = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility$AlarmMessage";
    /**
     * This key and ten others (VelvoVel, the FaceHouse keys, PersonArchives, FaceSearchByPicture,
     * the Vehicle keys and the VideoAnalyse keys) all use INTELLIGENT_SEARCH_COMPONENT_ABILITY as
     * prefix. They do not use FACE_HOUSE_MODULE_ABILITY or VIDEO_ANALYSE_MODULE_ABILITY, even
     * where the module key names suggest it.
     */
    public static final String WHOLE_MODULE_KEY_CASE_LIB = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VelvoVel";
    /**
     * The three door keys share the ACCESS_COMPONENT_ABILITY prefix and end in "Door", "DoorDoor"
     * and "DoorUser". These suffixes equal the values of the three MODULE_KEY_DOOR constants.
     */
    public static final String WHOLE_MODULE_KEY_DOOR = "com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door";
    public static final String WHOLE_MODULE_KEY_DOOR_DOOR = "com.mm.dss.accesscontrol.ability.AccessComponentAbility$DoorDoor";
    public static final String WHOLE_MODULE_KEY_DOOR_USER = "com.mm.dss.accesscontrol.ability.AccessComponentAbility$DoorUser";
    public static final String WHOLE_MODULE_KEY_FACE_HOUSE = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceHouse";
    public static final String WHOLE_MODULE_KEY_FACE_HOUSE_LIB = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceHouseLib";
    public static final String WHOLE_MODULE_KEY_FACE_HOUSE_SEARCH = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceHouseSearch";
    public static final String WHOLE_MODULE_KEY_FACE_HOUSE_STATISTICS = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceHouseStatistics";
    /**
     * The suffix keeps the "Favorite" spelling of MODULE_KEY_FAVOURITE, while the package inside
     * the prefix is spelled favoritecomponent.
     */
    public static final String WHOLE_MODULE_KEY_FAVOURITE = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility$Favorite";
    /**
     * The prefix is ORGANIZE_TREE_COMPONENT_ABILITY, even though GROUP_MODULE_ABILITY also exists
     * above. The suffix is "GroupTree".
     */
    public static final String WHOLE_MODULE_KEY_GROUP_TREE = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility$GroupTree";
    public static final String WHOLE_MODULE_KEY_LOCAL_FILE = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility$LocalFile";
    public static final String WHOLE_MODULE_KEY_LOGIN = "com.mm.dss.login.ability.LoginComponentAbility$Login";
    public static final String WHOLE_MODULE_KEY_MAINTENANCE = "com.android.talberel.maintenancecomponent.ability.MaintenanceComponentAbility$Maintenance";
    /**
     * The prefix is FRAME_COMPONENT_ABILITY, which has no MAIN in its constant name, joined with
     * the "MainFrame" short key.
     */
    public static final String WHOLE_MODULE_KEY_MAIN_FRAME = "com.talberel.framecomponent.ability.FrameComponentAbility$MainFrame";
    public static final String WHOLE_MODULE_KEY_MAIN_PAGE = "com.talberel.mainpagemodule.ability.MainPageComponentAbility$MainPage";
    public static final String WHOLE_MODULE_KEY_MAP = "com.android.dahua.map.ability.MapComponentAbility$Map";
    /**
     * The prefix is MESSAGE_COMPONENT_ABILITY, not MESSAGE_MODULE_ABILITY, joined with "Message".
     */
    public static final String WHOLE_MODULE_KEY_MESSAGE = "com.talberel.messagecomponent.ability.MessageComponentAbility$Message";
    public static final String WHOLE_MODULE_KEY_PASSENGER_FLOW = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVio";
    public static final String WHOLE_MODULE_KEY_PASSENGER_FLOW_HISTORY = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVioHistory";
    public static final String WHOLE_MODULE_KEY_PASSENGER_FLOW_LIVE = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVioLive";
    public static final String WHOLE_MODULE_KEY_PERSON_ARCHIVES = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$PersonArchives";
    /**
     * "PlayBack" and "PlayOnline" sit under the DHPLAY_MODULE_ABILITY prefix. "DSSPlayback" and
     * "PlayPreview" sit under the DSSPLAY_CCOMPONENT_ABILITY prefix. So the four play keys use two
     * different prefixes.
     */
    public static final String WHOLE_MODULE_KEY_PLAY_BACK = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayBack";
    public static final String WHOLE_MODULE_KEY_PLAY_DSS_PLAYBACK = "com.talberel.dss.play.ability.DSSPlayComponentAbility$DSSPlayback";
    public static final String WHOLE_MODULE_KEY_PLAY_ONLINE = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayOnline";
    public static final String WHOLE_MODULE_KEY_PLAY_PREVIEW = "com.talberel.dss.play.ability.DSSPlayComponentAbility$PlayPreview";
    public static final String WHOLE_MODULE_KEY_QR_CODE = "com.talberel.scancode.ability.ScanCodeComponentAbility$QRCode";
    public static final String WHOLE_MODULE_KEY_RETAIL = "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility$Retail";
    /**
     * The constant name drops the FACE_ part found in MODULE_KEY_FACE_SEARCH_BY_PICTURE. The
     * suffix is still "FaceSearchByPicture".
     */
    public static final String WHOLE_MODULE_KEY_SEARCH_BY_PICTURE = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceSearchByPicture";
    public static final String WHOLE_MODULE_KEY_SETTING = "com.talberel.settingcomponet.ability.SettingComponentAbility$Setting";
    public static final String WHOLE_MODULE_KEY_VEHICLE_ARCHIVES = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VehicleArchives";
    public static final String WHOLE_MODULE_KEY_VEHICLE_WATCH_LIB = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VehicleWatch";
    public static final String WHOLE_MODULE_KEY_VIDEO_ANALYSE = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VideoAnalyse";
    public static final String WHOLE_MODULE_KEY_VIDEO_ANALYSE_CAR = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VideoAnalyseCar";
    public static final String WHOLE_MODULE_KEY_VIDEO_SHARE = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility$VideoShare";
    /**
     * The three video talk keys use the component prefix, and their suffixes equal the values of
     * MODULE_KEY_VIDEO_TALK, _CENTER and _RECORD.
     */
    public static final String WHOLE_MODULE_KEY_VIDEO_TALK = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNex";
    public static final String WHOLE_MODULE_KEY_VIDEO_TALK_CENTER = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNexCenter";
    public static final String WHOLE_MODULE_KEY_VIDEO_TALK_RECORD = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNexRecord";
    /**
     * The four visitor keys use VISITOR_COMPONENT_ABILITY's package, not the package of
     * VDP_VISITOR_COMPONENT_ABILITY.
     */
    public static final String WHOLE_MODULE_KEY_VISITOR = "com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor";
    public static final String WHOLE_MODULE_KEY_VISITOR_CREATE = "com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorCreate";
    public static final String WHOLE_MODULE_KEY_VISITOR_RECORD = "com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorRecord";
    public static final String WHOLE_MODULE_KEY_VISITOR_SETTING = "com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorSetting";

    /**
     * No ability string and no short key in this class contains "$", so each whole key holds
     * exactly one. Splitting at indexOf(INTERVAL) returns the ability string and the short key.
     * For example, the map whole key splits into MAP_COMPONENT_ABILITY and "Map". String.split
     * reads its argument as a regular expression, and there "$" matches end of input, so split
     * needs Pattern.quote(INTERVAL) to cut at this character.
     */
    public static final String INTERVAL = "$";

}
