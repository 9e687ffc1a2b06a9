/*
 * Holds face search conditions as public fields with a few accessors, and moves them between
 * screens through a Parcel. writeToParcel and the Parcel constructor handle all eleven values in
 * one fixed order, with the person type ids as a string list. CREATOR rebuilds an instance through
 * that constructor.
 */
package bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a face repository search, by picture (repository, similarity, picture) or by
 * features (name, id number, person types, gender); handed to the result screen as a Parcelable.
 */
public class FaceSearchState implements Parcelable {
    public String repositoryId;
    public String repositoryName;
    public String similarity;
    public String name;
    public String idNum;
    public String gender;
    /**
     * Starts as an empty list so the Parcel constructor can fill it with readStringList, which
     * reads into an existing list instead of making one.
     */
    public List<String> personTypeIds = new ArrayList<>();
    public String picturePath;
    public String localPicPath;
    public String imageData;
    public String featureId;

    public FaceSearchState() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering, adding or
     * dropping a field on only one side shifts every later value into the wrong field.
     */
    protected FaceSearchState(Parcel in) {
        repositoryId = in.readString();
        repositoryName = in.readString();
        similarity = in.readString();
        name = in.readString();
        idNum = in.readString();
        gender = in.readString();
        in.readStringList(personTypeIds);
        picturePath = in.readString();
        localPicPath = in.readString();
        imageData = in.readString();
        featureId = in.readString();
    }

    /** The person name searched for. */
    public String getPersonName() {
        return name;
    }

    /** The id number searched for. */
    public String getPersonId() {
        return idNum;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    /** The picture searched with: the local file is both shown and uploaded. */
    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
        // The picture path always follows the local path, so calling this replaces any picturePath
        // that was set on the field directly.
        this.picturePath = localPicPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repositoryId);
        dest.writeString(repositoryName);
        dest.writeString(similarity);
        dest.writeString(name);
        dest.writeString(idNum);
        dest.writeString(gender);
        dest.writeStringList(personTypeIds);
        dest.writeString(picturePath);
        dest.writeString(localPicPath);
        dest.writeString(imageData);
        dest.writeString(featureId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances, here through
     * the Parcel constructor.
     */
    public static final Creator<FaceSearchState> CREATOR = new Creator<FaceSearchState>() {
        @Override
        public FaceSearchState createFromParcel(Parcel in) {
            return new FaceSearchState(in);
        }

        @Override
        public FaceSearchState[] newArray(int size) {
            return new FaceSearchState[size];
        }
    };
}
