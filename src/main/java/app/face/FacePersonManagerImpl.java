/*
 * Singleton implementation of FacePersonManager that works out one backend language code at
 * construction and forwards most calls to the data adapter, passing that code wherever the adapter
 * call accepts one. Repository listing, repository persons, person-org lookup and the init/destroy
 * watcher lifecycle go through FaceDataCache instead. Because the code is fixed when the instance
 * is built, a later change of the default locale is not seen by this singleton. The constructor
 * calls init, so the cache is registered as an event watcher as soon as the manager is first
 * created, and destroy unregisters it.
 */
package app.face;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.PersonOrg;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;
import java.util.Locale;

import app.permission.util.LocaleUtils;

public class FacePersonManagerImpl implements FacePersonManager {

    private DataAdapterInterface dataAdapter;
    /**
     * Declared as the interface type, and volatile for the double-checked locking in getInstance.
     */
    private static volatile FacePersonManager instance= null;
    private String language;

    public static FacePersonManager getInstance() {
        if (instance == null) {
            synchronized (FacePersonManagerImpl.class) {
                if (instance == null) {
                    instance = new FacePersonManagerImpl();
                }
            }
        }
        return instance;
    }


    public FacePersonManagerImpl() {
        dataAdapter = DataAdapterImpl.getInstance();
        // Runs before the language field is set; init only registers the cache's watcher and does
        // not read language.
        init();
        // The codes are "zh_CN" for Chinese, "en" otherwise, and "zh-TW" when the default locale's
        // language and country match Locale.TRADITIONAL_CHINESE. They are passed to the backend as
        // written.
        String lang = LocaleUtils.isChinese() ? "zh_CN" : "en";
        if(Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry()))
            lang = "zh-TW";
        // The same mapping FaceDataCache.notify uses, stored once for every later request.
        this.language = lang;
    }

    @Override
    public void init() {
        FaceDataCache.getInstance().init();
    }

    @Override
    public List<FaceRepositoryInfo> getFaceRepositories(String keyword, int pageNo, int pageSize) throws BusinessException {
        return  FaceDataCache.getInstance().queryRepositories(keyword, pageNo, pageSize, language);
    }


    @Override
    public PersonOrg getPersonOrg(String groupId) {
        return  FaceDataCache.getInstance().findPersonOrg(groupId);
    }

    @Override
    public String updateFacePerson(String repositoryId, FacePersonInfo person) throws BusinessException {
        // The language sits between repositoryId and person for update and add.
        return dataAdapter.updateFacePerson(repositoryId, language, person);
    }

    @Override
    public String addFacePerson(String repositoryId, FacePersonInfo person) throws BusinessException {
        return dataAdapter.addFacePerson(repositoryId, language, person);
    }

    @Override
    public boolean deleteFacePersons(String repositoryId, List<String> personUids) throws BusinessException {
        // For delete, the language is the last argument.
        return dataAdapter.deleteFacePerson(repositoryId, personUids, language);
    }

    @Override
    public void destroy() {
        // Asks FaceDataCache to remove its watcher; the cache singleton and any lists it holds
        // stay in place.
        FaceDataCache.getInstance().unregister();
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String base64Image, String snapshotUrl,
                                                          String startTime, String endTime) throws BusinessException {
       return  dataAdapter.queryFacePersonsByPicture(repositoryId, base64Image, snapshotUrl, startTime, endTime, language);
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String repositoryId, String personUUID) throws BusinessException {
        // This call and the field-config, session and snapshot-search calls below take no language
        // argument.
        return  dataAdapter.getFacePersonDetail(repositoryId, personUUID);
    }

    @Override
    public List<FacePersonInfo.Field> getPersonFieldConfig() throws BusinessException {
        return  dataAdapter.getPersonFieldConfig();
    }

    @Override
    public String getSnapFacePersonByPictureSession(RecordSearchInfo searchInfo) throws BusinessException {
        return  dataAdapter.getSnapFacePersonByPictureSession(searchInfo);
    }

    @Override
    public List<FacePersonInfo> queryRepositoryPersons(String repositoryId, String keyword,  int pageNo, int pageSize) throws BusinessException {
        // Here the language goes second, in FaceDataCache's order, and each call replaces the
        // cache's shared query.
        return  FaceDataCache.getInstance().queryRepositoryPersons(repositoryId, language, keyword,pageNo, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String faceFileId, String personName, String imageUid, String repositoryUid,
                                                          String similarity, String resultNum, String sortType, String sortOrder) throws BusinessException {
        // The language is appended after the nine search arguments.
        return  dataAdapter.queryFacePersonsByFeature(repositoryId, faceFileId, personName, imageUid, repositoryUid,
                similarity, resultNum, sortType, sortOrder, language);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        return  dataAdapter.querySnapFacePersonsByFeature(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException {
        return  dataAdapter.querySnapFacePersonsByPicture(searchInfo);
    }
}
