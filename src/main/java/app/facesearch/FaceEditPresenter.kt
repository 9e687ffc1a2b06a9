/*
 * Lets a user create or edit a person in a face library: it loads a photo as a bitmap, loads one
 * person's details and the region dictionary, and validates and then adds or modifies a person.
 * Each public method wraps one blocking call in a private or anonymous AsyncBuilder.Task2 and
 * executes it against the current view. The listener hides loading on both outcomes and sends
 * successes to the view cast to FaceEditView. Add and modify run validatePersonInfo first, which
 * can reject the input with a toast and also fills in a default gender on the same object that is
 * then sent.
 */
package app.facesearch

import android.graphics.Bitmap
import android.text.TextUtils
import app.face.FacePersonManagerImpl
import app.face.util.FaceLevelMapper
import app.permission.util.NameValidator
import asyncbuilder.AsyncBuilder
import com.android.business.adapter.DataAdapterImpl
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.bumptech.glide.Glide
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import contract.FaceEditView
import java.util.regex.Pattern

/**
 * Presenter for creating and editing a person in a face library. Every slow call runs as an
 * AsyncBuilder task; loading and toasts go to the view as a FaceRepositoryListener, and results
 * go to it cast to FaceEditView.
 */
class FaceEditPresenter : RepositoryPresenter<FaceEditView>() {

    /**
     * Turns a photo source into a bitmap of the requested size. A url starting with "http" is
     * first passed through FaceLevelMapper.convertImageUrl, and any other string goes to Glide
     * unchanged. url, width and height must be non-null. Unlike the other loaders this never calls
     * showLoading, but it still hides loading when it finishes.
     */
    fun loadPhoto(url: String?, width: Int?, height: Int?) {
        AsyncBuilder.fromTask(object : AsyncBuilder.Task2<Bitmap> {
            override fun call(): Bitmap {
                val urlTmp = if (url!!.startsWith("http")) FaceLevelMapper.convertImageUrl(url) else url
                // Glide's submit(...).get() blocks until the image is decoded, which is why it
                // sits inside the task. The context is read from the view when the task runs, so a
                // view must be attached at that moment.
                return Glide.with(getView()?.getContext()!!)
                    .asBitmap().load(urlTmp)
                    .submit(width!!, height!!).get()
            }
        })
            .execute(getView(), 2, object : AsyncBuilder.ResultListener<Bitmap> {
                // The failure is shown to the user as the text that ErrorCodeParser gives for the
                // exception's code.
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    getView()?.hideLoading()
                    getView()?.toast(
                        ErrorCodeParser.getErrorDesc(e.errorCode)
                    )
                }

                override fun onSuccess(bitmap: Bitmap) {
                    (getView() as FaceEditView).onBitmap(bitmap)
                    getView()?.hideLoading()
                }
            })
    }

    /**
     * 加载人员信息
     *
     * @param repositoryId 人脸库id
     * @param personId     人员信息索引
     */
    fun loadPerson(repositoryId: String, personId: String) {
        // The view is checked before showLoading so that nothing is shown without an attached
        // view.
        checkViewAttached()
        getView()?.showLoading()
        AsyncBuilder.fromTask(FetchFacePersonTask(repositoryId, personId))
            .execute(getView(), 2, object : AsyncBuilder.ResultListener<FacePersonInfo> {
                // A failed person load only hides loading: there is no toast and no FaceEditView
                // callback, so the screen keeps its previous state.
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    getView()?.hideLoading()
                }

                override fun onSuccess(facePersonInfo: FacePersonInfo) {
                    (getView() as FaceEditView).onPersonUpdated(facePersonInfo)
                    getView()?.hideLoading()
                }
            })
    }

    /**
     * 加载区域字典
     */
    fun loadCounties() {
        checkViewAttached()
        getView()?.showLoading()
        // The dictionary list from getCounties is passed to onDictionaries exactly as it is
        // returned, including when it is empty.
        AsyncBuilder.fromTask(FetchCountiesTask()).execute(
            getView(),
            2,
            object : AsyncBuilder.ResultListener<List<PltmDictionaryInfo>> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    getView()?.hideLoading()
                }

                override fun onSuccess(result: List<PltmDictionaryInfo>) {
                    (getView() as FaceEditView).onDictionaries(result)
                    getView()?.hideLoading()
                }
            })
    }

    /**
     * 添加人员
     *
     * @param personInfo 人员基本信息
     */
    fun addPerson(personInfo: FacePersonInfo) {
        checkViewAttached()
        // Validation runs before showLoading. A rejected person therefore never shows loading, and
        // validatePersonInfo shows its own toast.
        if (!validatePersonInfo(personInfo)) {
            return
        }
        getView()?.showLoading()
        AsyncBuilder.fromTask(AddPersonTask(personInfo))
            .execute(getView(), 2, object : AsyncBuilder.ResultListener<String> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    getView()?.hideLoading()
                    // These two codes get the beyond-max-limit message. Every other code falls
                    // back to the parsed error description.
                    if (e.errorCode == 111260
                        || e.errorCode == 111259
                    ) {
                        getView()?.toast(R.string.intelligent_face_beyond_max_limit_num)
                    } else {
                        getView()?.toast(
                            ErrorCodeParser.getErrorDesc(e.errorCode)
                        )
                    }
                }

                // The returned key is not used. The view receives the personInfo that was passed
                // in, which now carries any gender default set during validation.
                override fun onSuccess(key: String) {
                    (getView() as FaceEditView).onPersonAdded(personInfo)
                    getView()?.hideLoading()
                }
            })
    }

    /**
     * 更新人员信息
     *
     * @param personInfo 人员基本信息
     */
    fun modifyPerson(personInfo: FacePersonInfo) {
        checkViewAttached()
        if (!validatePersonInfo(personInfo)) {
            return
        }
        getView()?.showLoading()
        val dataAdapter = DataAdapterImpl.getInstance()
        // When the platform reports overV830Platform, source is set to "0" on the caller's object
        // before the task is built. The request and onPersonModified both see that value.
        if (dataAdapter.platform.overV830Platform()) {
            personInfo.source = "0"
        }
        AsyncBuilder.fromTask(ModifyPersonTask(personInfo))
            .execute(getView(), 2, object : AsyncBuilder.ResultListener<String> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    getView()?.hideLoading()
                    getView()?.toast(
                        ErrorCodeParser.getErrorDesc(e.errorCode)
                    )
                }

                override fun onSuccess(aVoid: String) {
                    (getView() as FaceEditView).onPersonModified(personInfo)
                    getView()?.hideLoading()
                }
            })
    }

    /**
     * 校验人员信息，不合法时提示并返回false
     */
    private fun validatePersonInfo(personInfo: FacePersonInfo): Boolean {
        // A blank repository id is rejected without a toast.
        if (personInfo.repositoryId.isNullOrBlank()) {
            if (getView() != null) {
                return false
            }
        }
        // Name and person id are required, and a blank value shows a prompt to enter them.
        if (personInfo.firstName.isNullOrBlank()) {
            getView()?.let {
                it.toast(R.string.intelligent_input_name_tip)
                return false
            }
        }
        // Angle brackets are rejected in the name. The same rule applies below to each optional
        // text field that is non-empty.
        if (personInfo.firstName!!.contains("<")
            || personInfo.firstName!!.contains(">")
        ) {
            getView()?.toast(R.string.intelligent_person_name_limit)
            return false
        }
        if (personInfo.personId.isNullOrBlank()) {
            getView()?.let {
                it.toast(R.string.intelligent_input_id_number_tip)
                return false
            }
        }
        // The person id must be one or more ASCII letters or digits. For example, "AB12" matches,
        // while "AB 12" and "AB-12" fail.
        val pattern = Pattern.compile("^[A-Za-z0-9]+$")
        val matcher = pattern.matcher(personInfo.personId!!)
        if (!matcher.matches()) {
            getView()?.toast(R.string.intelligent_person_number_limit)
            return false
        }
        // Email is optional, and only a non-empty value is checked with NameValidator.
        if (!TextUtils.isEmpty(personInfo.email)) {
            if (!NameValidator.isValidEmail(personInfo.email)) {
                getView()?.toast(R.string.intelligent_face_email_illegal)
                return false
            }
        }
        // Like the optional fields below, remark is checked only when non-empty.
        if (!TextUtils.isEmpty(personInfo.remark) && (personInfo.remark!!.contains("<")
            || personInfo.remark!!.contains(">"))
        ) {
            getView()?.toast(R.string.intelligent_remark_limit)
            return false
        }
        if (!TextUtils.isEmpty(personInfo.nickName)) {
            if (personInfo.nickName!!.contains("<") || personInfo.nickName!!.contains(">")) {
                getView()?.toast(R.string.intelligent_nick_name_limit)
                return false
            }
        }
        if (!TextUtils.isEmpty(personInfo.address)) {
            if (personInfo.address!!.contains("<") || personInfo.address!!.contains(">")) {
                getView()?.toast(R.string.intelligent_address_limit)
                return false
            }
        }
        if (!TextUtils.isEmpty(personInfo.idNo)) {
            if (personInfo.idNo!!.contains("<") || personInfo.idNo!!.contains(">")) {
                getView()?.toast(R.string.intelligent_id_num_limit)
                return false
            }
        }
        if (!TextUtils.isEmpty(personInfo.companyName)) {
            if (personInfo.companyName!!.contains("<") || personInfo.companyName!!.contains(">")) {
                getView()?.toast(R.string.intelligent_company_limit)
                return false
            }
        }
        if (!TextUtils.isEmpty(personInfo.department)) {
            if (personInfo.department!!.contains("<") || personInfo.department!!.contains(">")) {
                getView()?.toast(R.string.intelligent_department_limit)
                return false
            }
        }
        if (!TextUtils.isEmpty(personInfo.position)) {
            if (personInfo.position!!.contains("<") || personInfo.position!!.contains(">")) {
                getView()?.toast(R.string.intelligent_position_limit)
                return false
            }
        }
        // This step changes the input rather than checking it. A blank gender becomes "0", and
        // because it runs only after every check has passed, only accepted persons are changed.
        if (personInfo.gender.isNullOrBlank()) {
            personInfo.gender = "0"
        }
        return true
    }

    /**
     * Each nested task holds only its arguments and does one blocking call in call(). AsyncBuilder
     * routes the return value or a BusinessException to the listener given in execute.
     */
    private class FetchCountiesTask : AsyncBuilder.Task2<List<PltmDictionaryInfo>> {
        override fun call(): List<PltmDictionaryInfo> {
            return ValleNorComponentAbilityIndex.getCounties()
        }
    }

    private class FetchFacePersonTask(
        private val repositoryId: String,
        private val personId: String
    ) : AsyncBuilder.Task2<FacePersonInfo> {
        override fun call(): FacePersonInfo {
            // The repository id and person id are passed straight to getFacePersonDetail, whose
            // result is handed to onPersonUpdated.
            return FacePersonManagerImpl.getInstance().getFacePersonDetail(repositoryId, personId)
        }
    }

    private class AddPersonTask(private val info: FacePersonInfo) :
        AsyncBuilder.Task2<String> {
        override fun call(): String {
            // The repository id is taken from the same info object and passed as a separate
            // argument. The returned string becomes the key in addPerson's onSuccess.
            return FacePersonManagerImpl.getInstance().addFacePerson(info.repositoryId, info)
        }
    }

    private class ModifyPersonTask(private val info: FacePersonInfo) :
        AsyncBuilder.Task2<String> {
        override fun call(): String {
            // Updates use the same repository-id-plus-info call shape as adding. The returned
            // string is ignored by modifyPerson.
            return FacePersonManagerImpl.getInstance().updateFacePerson(info.repositoryId, info)
        }
    }
}
