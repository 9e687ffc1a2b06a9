package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.ArchivesPerson
import com.talberel.base.common.DefaultLoadSystem

/**
 * Searches the person archives, either by id, name and card number (the query form) or by one
 * keyword (fusion search), one page at a time; failures and the end of the list are events.
 */
class PersonSearchViewModel : ViewModel() {
    private val mutablePersons = MutableLiveData<List<ArchivesPerson>>()
    val persons: LiveData<List<ArchivesPerson>> = mutablePersons

    private val mutableErrors = MutableLiveData<Pair<Throwable, Boolean>>()
    val errors: LiveData<Pair<Throwable, Boolean>> = mutableErrors

    private val mutableNoMore = MutableLiveData<Boolean>()

    private var personId = ""
    private var name = ""
    private var cardNo = ""
    private var keyword = ""

    private val loader = DefaultLoadSystem(viewModelScope, mutablePersons, { t, isLoadMore ->
        mutableErrors.value = Pair(t, isLoadMore)
    }, {
        mutableNoMore.value = true
    }).apply {
        startPage = 1
    }

    fun personsData(): LiveData<List<ArchivesPerson>> = persons

    fun errorData(): LiveData<Pair<Throwable, Boolean>> = errors

    fun noMoreData(): LiveData<Boolean> = mutableNoMore

    fun isLoadingMore(): Boolean = loader.isLoadMore

    /** A new query by the form's fields; called again without arguments it reloads the first page. */
    fun queryPersons(personId: String = this.personId, name: String = this.name, cardNo: String = this.cardNo) {
        this.personId = personId
        this.name = name
        this.cardNo = cardNo
        this.keyword = ""
        loader.load(false) { fetch(loader.refreshPageNo) }
    }

    fun loadMorePersons() {
        loader.load(true) { fetch(loader.loadMorePageNo) }
    }

    /** A fusion search by one keyword. */
    fun search(keyword: String) {
        this.personId = ""
        this.name = ""
        this.cardNo = ""
        this.keyword = keyword
        loader.load(false) { fetch(loader.refreshPageNo) }
    }

    /** The next page of the fusion search. */
    fun refresh(keyword: String) {
        this.keyword = keyword
        loader.load(true) { fetch(loader.loadMorePageNo) }
    }

    private fun fetch(page: Int): List<ArchivesPerson> =
        DataAdapterImpl.getInstance().getArchivesPersonList(page.toString(), personId, name, cardNo, keyword)
}
