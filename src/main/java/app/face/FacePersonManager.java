/*
 * Contract for face-library work: listing repositories and their persons, adding, updating and
 * deleting persons, reading person details and field configuration, and searching persons or
 * snapshot records by picture or by face feature. init and destroy bracket the period during which
 * event messages are listened for. Every method except getPersonOrg declares BusinessException.
 */
package app.face;

import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.PersonOrg;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * No method here takes a language, so an implementation must choose the request language itself.
 */
public interface FacePersonManager {
    /**
     * 初始化，注册事件消息监听
     */
    void init() throws BusinessException;

    /**
     * 查询人脸库列表
     */
    List<FaceRepositoryInfo> getFaceRepositories(String keyword, int pageNo, int pageSize) throws BusinessException;

    /**
     * Returns the person org whose group id matches groupId, or null; unlike every other method
     * here, it declares no BusinessException.
     */
    PersonOrg getPersonOrg(String groupId);

    /**
     * 修改人员信息
     */
    public  String updateFacePerson(String repositoryId, FacePersonInfo person) throws BusinessException;

    /**
     * 新增人员信息
     */
    public String addFacePerson(String repositoryId, FacePersonInfo person) throws BusinessException;

    /**
     * 删除人员信息
     */
    public boolean deleteFacePersons(String repositoryId, List<String> personUids) throws BusinessException;

    /**
     * 注销消息监听
     */
    void destroy() throws BusinessException;

    /**
     * 以图搜图检索人员
     */
    public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String base64Image, String snapshotUrl, String startTime, String endTime) throws BusinessException;

    /**
     * 获取人员信息
     */
    public FacePersonInfo getFacePersonDetail(String repositoryId, String personUUID) throws BusinessException;

    /**
     * 获取人员信息字段配置
     */
    public List<FacePersonInfo.Field> getPersonFieldConfig() throws BusinessException;

    /**
     * 获取以图搜图会话
     */
    String getSnapFacePersonByPictureSession(RecordSearchInfo searchInfo) throws BusinessException;

    /**
     * 获取人脸库人员列表
     */
    public List<FacePersonInfo> queryRepositoryPersons(String repositoryId, String keyword, int pageNo, int pageSize) throws BusinessException;

    /**
     * 以脸搜脸 检索布控人员
     */
    public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String faceFileId, String personName, String imageUid, String repositoryUid,
                                                                 String similarity, String resultNum, String sortType, String sortOrder) throws BusinessException;

    /**
     * 以脸搜脸检索抓拍记录
     */
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException;

    /**
     * 以图搜图检索抓拍记录
     */
    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException;
}
