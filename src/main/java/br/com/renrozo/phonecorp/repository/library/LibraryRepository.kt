/*
 * Downloads the library tree from the web service, flattens it into rows that each carry a parent
 * id and a kind, and stores those rows in the local database. getLibrary is the refresh path:
 * getFoldersAndFiles flattens the tree, then a stored local path is copied onto each row whose
 * remote url is unchanged, the rows under the requested parent are replaced, and the stored rows
 * are emitted. The other methods read or write single rows through the same DAO.
 */
package br.com.renrozo.phonecorp.repository.library

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class LibraryRepository {

    private val webservice = PhonecorpAPI.init()
    private val libraryDao = PhonecorpApplication.getDatabase().libraryDAO()

    fun getLibrary(parent: Int?): Observable<List<LibraryContent>> {
        return Observable.create { emitter ->
            try {
                // execute() runs the request synchronously, so the network call happens on
                // whatever thread subscribes.
                val library = webservice.getBiblioteca(APIParams())
                        .execute().body()
                if (library != null) {
                    PreferenceManager.setLibraryDescription(library.data.descricao)
                    val pastas = library.data.pastas
                    val libraryContentList = arrayListOf<LibraryContent>()

                    getFoldersAndFiles(pastas, null, libraryContentList)

                    // A null parent is treated as the root, id 0.
                    val parentId = parent ?: 0
                    // Keep the downloaded local copy when the remote file is unchanged
                    libraryContentList.forEach {
                        val byId = libraryDao.getById(it.id)

                        if (byId != null)
                            if (byId.url != null && byId.url == it.url) {
                                if (!byId.localUrl.isNullOrBlank())
                                    it.localUrl = byId.localUrl
                            }
                    }
                    // Only rows under parentId are deleted, but every flattened row is inserted.
                    libraryDao.deleteByParent(parentId)
                    libraryDao.insertAll(libraryContentList)

                    // A value is emitted and the stream completed only when getByParent returns
                    // non-null.
                    libraryDao.getByParent(parentId)?.let {
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                } else {
                    emitter.onError(Exception("Biblioteca não encontrada"))
                }
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }
    }

    /**
     * An entry with a positive id and children becomes a folder (tipo 1) and its children take its
     * id as parent. A positive id with no children becomes a file (tipo 2). A non-positive id with
     * children is not stored, and its children attach to the current parent. Example: root folder
     * 5 holding file 9 gives (5, tipo 1, pai 0) and (9, tipo 2, pai 5).
     */
    private fun getFoldersAndFiles(libraryContentList: List<LibraryContent>, parent: Int?,
                           newLibraryContentList: MutableList<LibraryContent>) {
        val parentId = parent ?: 0
        for (content in libraryContentList) {
            if (content.id > 0 && content.conteudo?.isNotEmpty() == true) {
                content.tipo = 1
                content.pai = parentId
                newLibraryContentList.add(content)
                getFoldersAndFiles(content.conteudo!!, content.id, newLibraryContentList)
            }
            if (content.id > 0 && content.conteudo.isNullOrEmpty()) {
                content.tipo = 2
                content.pai = parentId
                newLibraryContentList.add(content)
            }
            if (content.id <= 0 && content.conteudo?.isNotEmpty() == true) {
                getFoldersAndFiles(content.conteudo!!, parentId, newLibraryContentList)
            }
        }
    }

    fun getFile(fileId: Int): LibraryContent {
        return libraryDao.getById(fileId)
    }

    fun getFileOrFolder(fileId: String): Observable<LibraryContent> {
        return Observable.create { emitter ->
            libraryDao.getById(fileId.toInt())?.let {
                emitter.onNext(it)
                emitter.onComplete()
            }
                    ?: emitter.onError(Exception("Pasta não encontrada"))
        }
    }

    fun getFilesByParent(parent: Int): List<LibraryContent> {
        return libraryDao.getFilesByParent(parent)
    }

    fun saveLibraryContent(folder: LibraryContent) {
        try {
            PhonecorpApplication.getDatabase().libraryDAO().insert(folder)
        }catch (e: Exception) {
            // Insert failures are ignored
        }
    }
}
