/*
 * Builds data sources for a paged list of LibraryContent, giving each new LibraryDataSource the
 * same error LiveData, section id and description LiveData so observers keep receiving values
 * across reloads.
 */
package br.com.renrozo.phonecorp.viewmodel.library

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.LibraryContent

class LibraryDataSourceFactory(
    private val error: MutableLiveData<PhonecorpException>,
    private val sectionId: Int,
    private val libraryDescription: MutableLiveData<String>
) : DataSource.Factory<Int, LibraryContent>() {
    /**
     * Returns a new instance on each call, since the paging library asks for a fresh source after
     * invalidating the old one.
     */
    override fun create(): DataSource<Int, LibraryContent> {
        return LibraryDataSource(
            error,
            sectionId,
            libraryDescription
        )
    }
}
