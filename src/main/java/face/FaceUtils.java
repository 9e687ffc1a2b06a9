package face;

import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.talberel.intelligentsearchcomponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the result of a face search from the search form to the result list: repository persons
 * or snapshots.
 */
public class FaceUtils {
    private static final FaceUtils INSTANCE = new FaceUtils();

    public ArrayList<SnapFaceInfo> tempSnapFaces = new ArrayList<>();
    public ArrayList<FacePersonInfo> tempFacePersons = new ArrayList<>();
    /** The person just registered or edited, for the repository list to show. */
    public FacePersonInfo personInfo;

    public static FaceUtils getInstance() {
        return INSTANCE;
    }

    public void setSnapFaceInfos(List<SnapFaceInfo> snapFaceInfos) {
        tempSnapFaces = new ArrayList<>(snapFaceInfos);
    }

    public void setFacePersonInfos(List<FacePersonInfo> facePersonInfos) {
        tempFacePersons = new ArrayList<>(facePersonInfos);
    }

    public void setPersonInfo(FacePersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    /** The text of a gender value of the platform ("1" male, "2" female, else unknown). */
    public static int getGenderRes(String gender) {
        if ("1".equals(gender)) {
            return R.string.common_male;
        } else if ("2".equals(gender)) {
            return R.string.common_female;
        }
        return R.string.common_unknow;
    }
}
