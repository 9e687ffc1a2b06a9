/*
 * Builds the one player configuration object for the play component. A configure function installs
 * adapter objects, a linkage service class, a controller layout for each play mode, and two
 * providers. Live view and playback each get their own ModeBinder callback, which registers
 * controller classes by screen region. Controllers are handed over as Class references rather than
 * instances. The fragment and record-type providers are objects that implement function types, so
 * they build their lists from a Context each time they are invoked.
 */
package app.playback.adapter

import android.content.Context
import com.android.business.entity.RecordInfo
import com.talberel.base.BaseFragment
import com.talberel.dhplayer.extension.controllers.internal.CloseAllController
import com.talberel.dhplayer.extension.controllers.internal.DeviceRecordStatusController
import com.talberel.dhplayer.extension.controllers.internal.FisheyeController
import com.talberel.dhplayer.extension.controllers.internal.PTZController
import com.talberel.dhplayer.extension.controllers.internal.PlayBackAudioController
import com.talberel.dhplayer.extension.controllers.internal.RecordController
import com.talberel.dhplayer.extension.controllers.internal.SnapshotController
import com.talberel.dhplayer.extension.controllers.internal.TalkController
import com.talberel.dhplayer.extension.controllers.internal.TouchSoundAndLightController
import com.talberel.dhplayer.extension.controllers.internal.basic.AudioController
import com.talberel.dhplayer.extension.controllers.internal.basic.OrientationController
import com.talberel.dhplayer.extension.controllers.internal.basic.PlayController
import com.talberel.dhplayer.extension.controllers.internal.basic.RuleLineController
import com.talberel.dhplayer.extension.controllers.internal.basic.SplitController
import com.talberel.dhplayer.extension.controllers.internal.basic.StreamController
import com.talberel.dhplayer.extension.controllers.internal.basic.playback.PlaybackPlayController
import com.talberel.dhplayer.extension.controllers.internal.basic.playback.SingleFrameController
import com.talberel.dhplayer.extension.controllers.internal.basic.playback.SpeedController
import com.talberel.dhplayer.extension.controllers.internal.playback.BackwardPlayController
import com.talberel.dhplayer.extension.controllers.internal.playback.PlaybackWindowController
import com.talberel.dhplayer.extension.controllers.internal.playback.RecordQueryController
import com.talberel.dhplayer.extension.controllers.internal.playback.SeekController
import com.talberel.dss.play.R
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import com.talberel.dss.play.controllers.AlarmOutputController
import com.talberel.dss.play.controllers.DSSVideoCutController
import com.talberel.dss.play.controllers.DeviceStatusController
import com.talberel.dss.play.controllers.FavoriteController
import com.talberel.dss.play.controllers.LiveView4GLowPowerController
import com.talberel.dss.play.controllers.PlayBackController
import com.talberel.dss.play.controllers.PlayFloatingController
import com.talberel.dss.play.controllers.Playback4GLowPowerController
import com.talberel.dss.play.controllers.SaveRecordController
import com.talberel.dss.play.controllers.SoftTriggerController
import com.talberel.dss.play.controllers.SoundLightController
import com.talberel.dss.play.controllers.TemperatureController
import playback.record.RecordItem
import playback.floating.PlayerConfig

/**
 * Passing ComponentConfigurer::configure to the PlayerConfig constructor hands the base class the
 * setup function as a reference; configure only sets properties and registers callbacks on the
 * PlayerConfig it receives.
 */
object PlayComponent : PlayerConfig(ComponentConfigurer::configure) {

    object ComponentConfigurer {

        /**
         * Runs top to bottom on the given configurer: first the four properties, then one
         * ModeBinder callback for each play mode, then the two providers.
         */
        fun configure(configurer: PlayerConfig) {
            // decodeMode and strategy each get a new instance on every configure call.
            configurer.decodeMode = RecordCameraAdapter()
            configurer.strategy = PtzModuleImpl()
            // streamType receives a NavigationActions implementation whose methods forward
            // straight to DSSPlayComponentAbilityIndex.
            configurer.streamType = LocalPlaybackNavigator()
            // Only the ChannelLinkageService class is stored here, not an instance of it.
            configurer.linkageService = ChannelLinkageService::class.java
            // Each mode gets a function reference rather than a built layout; that function
            // receives a PlayerConfig.ModeBinder and fills it with controller classes.
            configurer.configure(
                PlayerConfig.PlayMode.LIVE_VIEW,
                LiveViewConfigurer::configure
            )
            configurer.configure(
                PlayerConfig.PlayMode.PLAYBACK,
                PlaybackConfigurer::configure
            )
            // setFragments and setChannels each take a provider function rather than a list, so
            // the lists are produced only when a provider is invoked with a Context.
            configurer.setFragments(AbilityFragmentsProvider)
            configurer.setChannels(RecordTypeListProvider)
        }

        /**
         * The live view layout has top, center, right, left and overlay regions and no bottom
         * region. The left list holds 15 classes: the 6 top, 4 center and 8 right entries, 18 in
         * all, minus RuleLineController, OrientationController and CloseAllController.
         */
        private object LiveViewConfigurer {
            /**
             * Both modes' overlays start with TouchSoundAndLightController and
             * DeviceStatusController; live view adds SaveRecordController,
             * LiveView4GLowPowerController and DeviceRecordStatusController.
             */
            fun configure(builder: PlayerConfig.ModeBinder) {
                // top module
                builder.addTopControllers(
                    PlayController::class.java,
                    AudioController::class.java,
                    StreamController::class.java,
                    RuleLineController::class.java,
                    SplitController::class.java,
                    OrientationController::class.java
                )
                // center module
                builder.addCenterControllers(
                    PlayBackController::class.java,
                    SnapshotController::class.java,
                    RecordController::class.java,
                    TalkController::class.java
                )
                // right module
                builder.addRightControllers(
                    CloseAllController::class.java,
                    FisheyeController::class.java,
                    PTZController::class.java,
                    FavoriteController::class.java,
                    TemperatureController::class.java,
                    SoundLightController::class.java,
                    SoftTriggerController::class.java,
                    AlarmOutputController::class.java
                )
                // left module
                builder.addLeftControllers(
                    PlayController::class.java,
                    AudioController::class.java,
                    StreamController::class.java,
                    SplitController::class.java,
                    PlayBackController::class.java,
                    SnapshotController::class.java,
                    RecordController::class.java,
                    TalkController::class.java,
                    FisheyeController::class.java,
                    PTZController::class.java,
                    FavoriteController::class.java,
                    TemperatureController::class.java,
                    SoundLightController::class.java,
                    SoftTriggerController::class.java,
                    AlarmOutputController::class.java
                )
                // overlay module
                builder.addOverlayControllers(
                    TouchSoundAndLightController::class.java,
                    DeviceStatusController::class.java,
                    SaveRecordController::class.java,
                    LiveView4GLowPowerController::class.java,
                    DeviceRecordStatusController::class.java
                )
            }
        }

        /**
         * The playback layout has top, right, left, bottom and overlay regions and no center
         * region. Left is the 6 top entries minus RuleLineController and OrientationController,
         * which leaves 4. Bottom holds the same 5 classes as right, but with
         * BackwardPlayController before DSSVideoCutController.
         */
        private object PlaybackConfigurer {
            /**
             * The playback overlay holds 7 entries, adding RecordQueryController, SeekController,
             * PlaybackWindowController, PlayFloatingController and Playback4GLowPowerController.
             * Classes such as SnapshotController and FisheyeController are registered separately
             * in each mode's binder.
             */
            fun configure(builder: PlayerConfig.ModeBinder) {
                // top module
                builder.addTopControllers(
                    PlaybackPlayController::class.java,
                    PlayBackAudioController::class.java,
                    SingleFrameController::class.java,
                    RuleLineController::class.java,
                    SpeedController::class.java,
                    OrientationController::class.java
                )
                // right module
                builder.addRightControllers(
                    SnapshotController::class.java,
                    RecordController::class.java,
                    DSSVideoCutController::class.java,
                    BackwardPlayController::class.java,
                    FisheyeController::class.java
                )
                // left module
                builder.addLeftControllers(
                    PlaybackPlayController::class.java,
                    PlayBackAudioController::class.java,
                    SingleFrameController::class.java,
                    SpeedController::class.java
                )
                // bottom module
                builder.addBottomControllers(
                    SnapshotController::class.java,
                    RecordController::class.java,
                    BackwardPlayController::class.java,
                    DSSVideoCutController::class.java,
                    FisheyeController::class.java
                )
                // overlay
                builder.addOverlayControllers(
                    TouchSoundAndLightController::class.java,
                    DeviceStatusController::class.java,
                    RecordQueryController::class.java,
                    SeekController::class.java,
                    PlaybackWindowController::class.java,
                    PlayFloatingController::class.java,
                    Playback4GLowPowerController::class.java
                )
            }
        }

        /**
         * Implements the function type directly, so the object itself can be passed to
         * setFragments as a (Context) -> List<BaseFragment>.
         */
        private object AbilityFragmentsProvider : (Context) -> (List<BaseFragment>) {
            override fun invoke(context: Context): (List<BaseFragment>) {
                // A new list is built on each call, alarm brief before map brief. Both fragments
                // are requested with a null argument; a module that is absent gives none.
                val fragments = listOfNotNull(
                    DSSPlayComponentAbilityIndex.getAlarmBriefInfoFragment(null),
                    DSSPlayComponentAbilityIndex.getMapBriefFragment(null)
                )
                return fragments
            }
        }

        /**
         * Supplies the record-type filter entries as RecordItems, each pairing a numeric event id
         * with a localized label, in the fixed order All, Timer, Alarm, Motion_Detect.
         */
        private object RecordTypeListProvider : (Context) -> (List<RecordItem>) {
            /**
             * The list is rebuilt on every call, so each label comes from the passed context's
             * resources at that moment and follows its current locale.
             */
            override fun invoke(context: Context): List<RecordItem> {
                // Each id comes from Integer.parseInt on the enum's value string, which must be a
                // plain decimal integer. "7" would give 7, but a blank or non-numeric value throws
                // NumberFormatException, and then no list is returned.
                val recordList = listOf(
                    RecordItem(
                        Integer.parseInt(RecordInfo.RecordEventType.All.value),
                        context.getString(R.string.play_record_type_all)
                    ),
                    RecordItem(
                        Integer.parseInt(RecordInfo.RecordEventType.Timer.value),
                        context.getString(R.string.play_record_type_timer)
                    ),
                    RecordItem(
                        Integer.parseInt(RecordInfo.RecordEventType.Alarm.value),
                        context.getString(R.string.play_record_type_alarm)
                    ),
                    RecordItem(
                        Integer.parseInt(RecordInfo.RecordEventType.Motion_Detect.value),
                        context.getString(R.string.play_record_type_motion)
                    )
                )
                // The result always has exactly four entries, and listOf gives a read-only list.
                return recordList
            }
        }
    }
}
