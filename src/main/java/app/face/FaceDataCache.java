/*
 * Singleton that caches face person types and person orgs fetched through the data adapter, and
 * forwards repository and repository-person queries to that adapter. It extends PushWatcher: init
 * registers it as an event watcher, and when a push with the person-type-change code arrives,
 * notify picks a language code from the default locale and reloads the person types. Person orgs
 * are cached only after loadPersonOrgs runs, and findPersonOrg searches that cached list.
 * queryRepositoryPersons stores its arguments in the query field before fetchRepositoryPersons
 * reads them, so every person query goes through that shared field.
 */
package app.face;

import android.content.Context;
import android.content.Intent;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.PersonOrg;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;
import com.talberel.intelligentsearchmodule.ability.ValleNorModuleAbilityIndex;

import java.util.List;
import java.util.Locale;

import app.permission.util.LocaleUtils;

public class FaceDataCache extends PushWatcher {
    /**
     * Volatile, so getInstance's double-checked locking cannot hand another thread a partly built
     * instance.
     */
    private static volatile FaceDataCache instance= null;

    public static FaceDataCache getInstance() {
        if (instance == null) {
            synchronized (FaceDataCache.class) {
                if (instance == null) {
                    instance = new FaceDataCache();
                }
            }
        }
        return instance;
    }

    DataAdapterInterface dataAdapter = null;
    /**
     * Stays null until a person-type-change push arrives, because notify is the only caller of
     * loadPersonTypes.
     */
    List<FacePersonType> personTypes = null;
    /**
     * Null until loadPersonOrgs runs; findPersonOrg returns null while it is null.
     */
    List<PersonOrg> personOrgs = null;
    boolean watcherRegistered = false;

    public FaceDataCache()  {
        this.dataAdapter = DataAdapterImpl.getInstance();
    }

    /**
     * Reads the shared query field, so it must run after queryRepositoryPersons has set it; with
     * no query set it throws NullPointerException.
     */
    private List<FacePersonInfo> fetchRepositoryPersons() throws BusinessException {
        return  dataAdapter.queryFaceRepositoryPersons(query.repositoryId, query.language, query.keyword, query.pageNo, query.pageSize);
    }

    private void loadPersonTypes(String language) throws BusinessException {
        // Alarm-watcher registration is attempted on the first reload only; the flag is set even
        // when registration throws, so it is not retried.
        if(!watcherRegistered) {
            try {
                ValleNorModuleAbilityIndex.addAlarmWatcher(this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            watcherRegistered = true;
        }
        List<FacePersonType> lists = dataAdapter.getFacePersonTypes(language);
        // A null result keeps the previous list rather than clearing it.
        if(lists != null)
            personTypes = lists;
    }

    public List<PersonOrg> loadPersonOrgs() throws BusinessException {
        personOrgs = dataAdapter.queryFacePersonOrgs();
        return personOrgs;
    }

    public List<FacePersonType> getPersonTypes() {
        return personTypes;
    }

    public PersonOrg findPersonOrg(String id) {
        if(personOrgs == null)
            return null;
        // Linear search that returns the first org whose group id equals id, so with duplicate ids
        // the earlier entry wins.
        for(PersonOrg group: personOrgs) {
            if(group.getGroupId().equals(id))
                return group;
        }
        return null;
    }

    public List<FaceRepositoryInfo> queryRepositories(String keyword, int pageNo, int pageSize, String language) throws BusinessException {
        // The adapter takes language first, ahead of keyword and paging.
        return  dataAdapter.queryFaceRepositories(language, keyword, pageNo, pageSize);
    }

    class RepositoryQuery {
        String language;
        String repositoryId;
        String keyword;
        int pageNo;
        int pageSize;
    }

    private RepositoryQuery query;
    public List<FacePersonInfo> queryRepositoryPersons(String repositoryId, String language, String keyword,  int pageNo, int pageSize) throws BusinessException {
        // A new query object replaces the previous one on every call.
        query = new RepositoryQuery();
        query.language = language;
        query.repositoryId = repositoryId;
        query.keyword = keyword;
        query.pageNo = pageNo;
        query.pageSize = pageSize;
        return  fetchRepositoryPersons();
    }

    public void unregister() {
        try {
            ValleNorModuleAbilityIndex.removeWatcher(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void init() {
        try {
            ValleNorModuleAbilityIndex.addEventWatcher(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void notify(Context context, Intent intent, int type,
                       String title, String description) throws BusinessException {
        // Push types other than the person-type-change code are ignored.
        if (type == PushMessageCode.CMD_PERSON_TYPE_CHANGE.getValue()) {
            String lang = LocaleUtils.isChinese() ? "zh_CN" : "en";
            // Overrides the code with "zh-TW" when both the language and the country of the
            // default locale match Locale.TRADITIONAL_CHINESE, whatever isChinese returned.
            if(Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                    && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry()))
                lang = "zh-TW";
            loadPersonTypes(lang);
        }
    }
}
