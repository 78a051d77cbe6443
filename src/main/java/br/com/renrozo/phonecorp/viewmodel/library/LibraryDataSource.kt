/*
 * A positional paging data source of LibraryContent for one section, keeping the error and
 * description LiveData handed in by its factory; invalidating it also cancels any fetch job it
 * holds.
 */
package br.com.renrozo.phonecorp.viewmodel.library

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.repository.library.LibraryRepository

import kotlinx.coroutines.Job

class LibraryDataSource(
    private val error: MutableLiveData<PhonecorpException>,
    private val sectionId: Int,
    private val libraryDescription: MutableLiveData<String>
) : PositionalDataSource<LibraryContent>() {

    private var fetchingJob: Job? = null
    private var repository: LibraryRepository = LibraryRepository()


    /**
     * Calls super first so the paging library sees this source as invalid, then cancels the job;
     * the safe call does nothing while no job is set.
     */
    override fun invalidate() {
        super.invalidate()
        fetchingJob?.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<LibraryContent>
    ) {
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LibraryContent>) {
    }
}
