/*
 * Exposes the playback and download operations of DSSPlayComponentAbilityProvider through an
 * ability invocation layer, in two directions. init binds an AbilityBridge, stores it as invoker,
 * and then passes it one action name per call together with a parameter list that gives only data
 * types and class names, never values. dispatch takes an incoming action name and a list of valued
 * parameters and picks the matching handle method, which reads values by position, casts them,
 * calls the provider and wraps any return value in an AbilityResult. The parameter order in each
 * invoke method and the index order in its handler must stay the same for the casts to line up.
 */
package app.playback.bridge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvara.ability.interfaces.IAbilityUnit;
import com.talberel.dss.play.ability.DSSPlayComponentAbilityProvider;
import com.talberel.utils.RecordDownloadListener;

import java.util.ArrayList;
import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import abilityinvoker.AbilityInvoker;
import abilitybridge.AbilityBridge;

/**
 * 回放/下载组件反射桥接实现
 */
public class PlaybackBridge {
    /**
     * Set only in init; every invoke method dereferences it, and because each one catches
     * Exception, a null here would be printed rather than thrown.
     */
    private AbilityInvoker invoker;
    /**
     * Created in the constructor, so dispatch and the handle methods work even if init is never
     * called; it is the only object the handlers call into.
     */
    private DSSPlayComponentAbilityProvider abilityProvider;

    public PlaybackBridge() {
        abilityProvider = new DSSPlayComponentAbilityProvider();
    }

    /**
     * Describes addRecordDownloadListener as taking one RecordDownloadListener object, the same
     * type handleAddRecordListener casts its index 0 value to.
     */
    private void invokeAddRecordListener() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("com.talberel.utils.RecordDownloadListener");
        inputParams.add(inputParam1);

        // Any exception from invoke is printed and swallowed, so one failing action does not stop
        // init from passing the rest; every invoke method follows this pattern.
        try {
            invoker.invoke("addRecordDownloadListener", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * deleteDownload takes one DT_Integer; integer parameters are given no class name, unlike the
     * DT_Object ones.
     */
    private void invokeDeleteDownload() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Integer");
        inputParams.add(inputParam1);

        try {
            invoker.invoke("deleteDownload", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares Context then String, the order in which handleGetDownloadStateDes reads indexes 0
     * and 1.
     */
    private void invokeGetDownloadStateDes() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.lang.String");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("getDownloadStateDes", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An action with no arguments is passed an empty list rather than null, and its handler never
     * reads inputParams.
     */
    private void invokeGetRecordDownloadInfos() {
        List<AbilityParam> inputParams = new ArrayList<>();

        try {
            invoker.invoke("getRecordDownloadInfos", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also takes no arguments, and its handler returns the answer as a DT_Boolean result
     * parameter.
     */
    private void invokeHasDownloadTask() {
        List<AbilityParam> inputParams = new ArrayList<>();

        try {
            invoker.invoke("hasDownloadTask", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares four parameters, Context, String, Integer and String, which must match positions 0
     * to 3 as cast in handleInitDownload; reordering either side makes a cast fail at runtime.
     */
    private void invokeInitDownload() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.lang.String");
        inputParams.add(inputParam2);

        AbilityParam inputParam3 = new AbilityParam();
        inputParam3.setDataType("DT_Integer");
        inputParams.add(inputParam3);

        AbilityParam inputParam4 = new AbilityParam();
        inputParam4.setDataType("DT_Object");
        inputParam4.setClassName("java.lang.String");
        inputParams.add(inputParam4);

        try {
            invoker.invoke("initDownload", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-integer shape as resumeDownload and deleteDownload.
     */
    private void invokePauseDownload() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Integer");
        inputParams.add(inputParam1);

        try {
            invoker.invoke("pauseDownload", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context-only form; startPlayPreviewActivityWithParam adds a Bundle as the second parameter.
     */
    private void invokePlayPreview() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        try {
            invoker.invoke("startPlayPreviewActivity", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds android.os.Bundle after the Context, matching the Bundle cast on index 1 in
     * handleStartPlayPreviewWithParam.
     */
    private void invokePlayPreviewWithParam() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("android.os.Bundle");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("startPlayPreviewActivityWithParam", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of invokeAddRecordListener, with the same single RecordDownloadListener parameter
     * under the remove action name.
     */
    private void invokeRemoveRecordListener() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("com.talberel.utils.RecordDownloadListener");
        inputParams.add(inputParam1);

        try {
            invoker.invoke("removeRecordDownloadListener", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer first, then String; among pause, resume, delete and restart, only restart also
     * carries a String.
     */
    private void invokeRestartDownload() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Integer");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.lang.String");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("restartDownload", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeResumeDownload() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Integer");
        inputParams.add(inputParam1);

        try {
            invoker.invoke("resumeDownload", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and String; the ForResult variant puts a Fragment between them and appends an
     * Integer.
     */
    private void invokeStartLocalPlayBack() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.lang.String");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("startLocalPlayBackActivity", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only action with a Fragment parameter; the order Context, Fragment, String, Integer is
     * the order handleStartLocalPlayBackForResult casts in.
     */
    private void invokeStartLocalPlayBackForResult() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("androidx.fragment.app.Fragment");
        inputParams.add(inputParam2);

        AbilityParam inputParam3 = new AbilityParam();
        inputParam3.setDataType("DT_Object");
        inputParam3.setClassName("java.lang.String");
        inputParams.add(inputParam3);

        AbilityParam inputParam4 = new AbilityParam();
        inputParam4.setDataType("DT_Integer");
        inputParams.add(inputParam4);

        try {
            invoker.invoke("startLocalPlayBackActivityForResult", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartPlayBackByChannel() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        // The class name is written with its generic argument as plain text; the handler's cast to
        // ArrayList<String> is unchecked, so element types are not verified at that point.
        inputParam2.setClassName("java.util.ArrayList<java.lang.String>");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("startPlayBackActivityByChannel", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Context plus ArrayList<String> pair as invokeStartPlayBackByChannel, under a different
     * action name.
     */
    private void invokeStartPlayOnline() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.util.ArrayList<java.lang.String>");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("startPlayOnlineActivity", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends the startPlayOnlineActivity parameters with an android.view.View as the third entry,
     * read at index 2 by its handler.
     */
    private void invokeStartPlayOnlineWithShareAnim() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        inputParam2.setClassName("java.util.ArrayList<java.lang.String>");
        inputParams.add(inputParam2);

        AbilityParam inputParam3 = new AbilityParam();
        inputParam3.setDataType("DT_Object");
        inputParam3.setClassName("android.view.View");
        inputParams.add(inputParam3);

        try {
            invoker.invoke("startPlayOnlineActivityWithShareElementAnim", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartPlayRecord() {
        List<AbilityParam> inputParams = new ArrayList<>();

        AbilityParam inputParam1 = new AbilityParam();
        inputParam1.setDataType("DT_Object");
        inputParam1.setClassName("android.content.Context");
        inputParams.add(inputParam1);

        AbilityParam inputParam2 = new AbilityParam();
        inputParam2.setDataType("DT_Object");
        // The element type RecordInfo appears only in this string; handleStartPlayRecord casts to
        // a raw List.
        inputParam2.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        inputParams.add(inputParam2);

        try {
            invoker.invoke("startPlayRecordActivity", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 绑定
     */
    public void init(Context context, IAbilityUnit unit) {
        // Builds the bridge from the caller's Context and ability unit and binds it before any
        // invoke call uses it.
        AbilityBridge bridge;
        bridge = new AbilityBridge(context, unit);
        bridge.bind();

        // Assigned before the invoke calls below, since each of them reads this field.
        invoker = bridge;

        // Eighteen calls, one per action, matching one by one the names dispatch tests; an action
        // added here also needs a branch in dispatch and its own handler.
        invokePlayPreview();

        invokePlayPreviewWithParam();

        invokeStartPlayOnline();

        invokeStartPlayOnlineWithShareAnim();

        invokeStartLocalPlayBack();

        invokeStartPlayRecord();

        invokeStartLocalPlayBackForResult();

        invokeStartPlayBackByChannel();

        invokeHasDownloadTask();

        invokeGetRecordDownloadInfos();

        invokeInitDownload();

        invokePauseDownload();

        invokeResumeDownload();

        invokeRestartDownload();

        invokeDeleteDownload();

        invokeAddRecordListener();

        invokeRemoveRecordListener();

        invokeGetDownloadStateDes();
    }

    /**
     * Tests actionName against each known name with equals, so a null actionName throws
     * NullPointerException; handler failures such as IndexOutOfBoundsException for a short list or
     * ClassCastException for a wrong value type reach the caller unchanged.
     */
    public AbilityResult dispatch(String actionName, List<AbilityParam> params) throws Exception {
        if (actionName.equals("startPlayPreviewActivity")) {
            return handleStartPlayPreview(params);
        } else if (actionName.equals("startPlayPreviewActivityWithParam")) {
            return handleStartPlayPreviewWithParam(params);
        } else if (actionName.equals("startPlayOnlineActivity")) {
            return handleStartPlayOnline(params);
        } else if (actionName.equals("startPlayOnlineActivityWithShareElementAnim")) {
            return handleStartPlayOnlineWithShareAnim(params);
        } else if (actionName.equals("startLocalPlayBackActivity")) {
            return handleStartLocalPlayBack(params);
        } else if (actionName.equals("startPlayRecordActivity")) {
            return handleStartPlayRecord(params);
        } else if (actionName.equals("startLocalPlayBackActivityForResult")) {
            return handleStartLocalPlayBackForResult(params);
        } else if (actionName.equals("startPlayBackActivityByChannel")) {
            return handleStartPlayBackByChannel(params);
        } else if (actionName.equals("hasDownloadTask")) {
            return handleHasDownloadTask(params);
        } else if (actionName.equals("getRecordDownloadInfos")) {
            return handleGetRecordDownloadInfos(params);
        } else if (actionName.equals("initDownload")) {
            return handleInitDownload(params);
        } else if (actionName.equals("pauseDownload")) {
            return handlePauseDownload(params);
        } else if (actionName.equals("resumeDownload")) {
            return handleResumeDownload(params);
        } else if (actionName.equals("restartDownload")) {
            return handleRestartDownload(params);
        } else if (actionName.equals("deleteDownload")) {
            return handleDeleteDownload(params);
        } else if (actionName.equals("addRecordDownloadListener")) {
            return handleAddRecordListener(params);
        } else if (actionName.equals("removeRecordDownloadListener")) {
            return handleRemoveRecordListener(params);
        } else if (actionName.equals("getDownloadStateDes")) {
            return handleGetDownloadStateDes(params);
        }
        // Unknown names fall through to an empty result rather than an exception, so for example
        // "pauseDownloads" returns AbilityResult.empty().
        return AbilityResult.empty();
    }

    /**
     * Reads the listener at index 0 and hands it to the provider; the result carries only the
     * success code, no parameter.
     */
    public AbilityResult handleAddRecordListener(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam = inputParams.get(0);

        abilityProvider.addRecordDownloadListener((RecordDownloadListener) abilityParam.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * The Integer cast needs a boxed Integer; a value of another numeric type, such as a Long,
     * fails with ClassCastException.
     */
    public AbilityResult handleDeleteDownload(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam = inputParams.get(0);

        abilityProvider.deleteDownload((Integer) abilityParam.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Reads a Context at index 0 and a String at index 1 and returns the provider's string as the
     * result parameter.
     */
    public AbilityResult handleGetDownloadStateDes(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        // The result parameter is described like the invoke-side descriptors, DT_Object with class
        // name java.lang.String, so the caller can read it the same way.
        AbilityParam resultParam = new AbilityParam();
        resultParam.setDataType("DT_Object");
        resultParam.setClassName("java.lang.String");
        resultParam.setValue(abilityProvider.getDownloadStateDes((Context) abilityParam1.getValue(), (String) abilityParam2.getValue()));
        result.setParam(resultParam);

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Never reads inputParams; the provider's list goes into the result, described as a List of
     * FileDataInfo.
     */
    public AbilityResult handleGetRecordDownloadInfos(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam resultParam = new AbilityParam();
        resultParam.setDataType("DT_Object");
        resultParam.setClassName("java.util.List<com.android.business.entity.FileDataInfo>");
        resultParam.setValue(abilityProvider.getRecordDownloadInfos());
        result.setParam(resultParam);

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Also never reads inputParams and reports the provider's answer directly.
     */
    public AbilityResult handleHasDownloadTask(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam resultParam = new AbilityParam();
        // Like the integer parameters, the DT_Boolean result is given no class name.
        resultParam.setDataType("DT_Boolean");
        resultParam.setValue(abilityProvider.hasDownloadTask());
        result.setParam(resultParam);

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Reads all four values before calling the provider, so a list shorter than four throws
     * IndexOutOfBoundsException without touching the download state.
     */
    public AbilityResult handleInitDownload(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);
        AbilityParam abilityParam3 = inputParams.get(2);
        AbilityParam abilityParam4 = inputParams.get(3);

        abilityProvider.initDownload((Context) abilityParam1.getValue(), (String) abilityParam2.getValue(), (Integer) abilityParam3.getValue(), (String) abilityParam4.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Same shape as handleResumeDownload and handleDeleteDownload: one Integer at index 0, and a
     * result with only the success code.
     */
    public AbilityResult handlePauseDownload(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam = inputParams.get(0);

        abilityProvider.pauseDownload((Integer) abilityParam.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Counterpart of handleAddRecordListener, reading and casting the listener at index 0 the same
     * way.
     */
    public AbilityResult handleRemoveRecordListener(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);

        abilityProvider.removeRecordDownloadListener((RecordDownloadListener) abilityParam1.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Reads an Integer at index 0 and a String at index 1, the order invokeRestartDownload
     * declares.
     */
    public AbilityResult handleRestartDownload(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.restartDownload((Integer) abilityParam1.getValue(), (String) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    public AbilityResult handleResumeDownload(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam = inputParams.get(0);

        abilityProvider.resumeDownload((Integer) abilityParam.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Starts local playback from a Context at index 0 and a String at index 1.
     */
    public AbilityResult handleStartLocalPlayBack(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.startLocalPlayBackActivity((Context) abilityParam1.getValue(), (String) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Reads all four values before calling the provider; index 1 must hold a Fragment and index 3
     * an Integer, or the cast throws.
     */
    public AbilityResult handleStartLocalPlayBackForResult(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);
        AbilityParam abilityParam3 = inputParams.get(2);
        AbilityParam abilityParam4 = inputParams.get(3);

        abilityProvider.startLocalPlayBackActivityForResult((Context) abilityParam1.getValue(), (Fragment) abilityParam2.getValue(), (String) abilityParam3.getValue(), (Integer) abilityParam4.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Context at index 0 and string list at index 1, the same layout as handleStartPlayOnline.
     */
    public AbilityResult handleStartPlayBackByChannel(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.startPlayBackActivityByChannel((Context) abilityParam1.getValue(), (ArrayList<String>) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    public AbilityResult handleStartPlayOnline(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.startPlayOnlineActivity((Context) abilityParam1.getValue(), (ArrayList<String>) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * The View is cast from index 2, so a list with only two parameters fails before reaching the
     * provider.
     */
    public AbilityResult handleStartPlayOnlineWithShareAnim(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);
        AbilityParam abilityParam3 = inputParams.get(2);

        abilityProvider.startPlayOnlineActivityWithShareElementAnim((Context) abilityParam1.getValue(), (ArrayList<String>) abilityParam2.getValue(), (View) abilityParam3.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * Context-only entry point; any values after index 0 are ignored.
     */
    public AbilityResult handleStartPlayPreview(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam = inputParams.get(0);

        abilityProvider.startPlayPreviewActivity((Context) abilityParam.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * The Bundle at index 1 is cast and passed on; its contents are not inspected here.
     */
    public AbilityResult handleStartPlayPreviewWithParam(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.startPlayPreviewActivityWithParam((Context) abilityParam1.getValue(), (Bundle) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }

    /**
     * The second value is cast to a raw List, so no element type is checked before the provider
     * receives it.
     */
    public AbilityResult handleStartPlayRecord(List<AbilityParam> inputParams) {
        AbilityResult result = new AbilityResult();
        AbilityParam abilityParam1 = inputParams.get(0);
        AbilityParam abilityParam2 = inputParams.get(1);

        abilityProvider.startPlayRecordActivity((Context) abilityParam1.getValue(), (List) abilityParam2.getValue());

        result.setCode(AbilityResult.CODE_SUCCESS);
        return result;
    }
}
