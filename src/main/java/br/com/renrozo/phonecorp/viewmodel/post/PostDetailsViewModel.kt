package br.com.renrozo.phonecorp.viewmodel.post

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.repository.post.PostRepository
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import io.reactivex.schedulers.Schedulers

/**
 * Backs a post's details screen: toggles its like.
 */
class PostDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = PostRepository()

    /** "post_id", "post_likes" and "post_liked" once a like has changed. */
    val likeChanged = MutableLiveData<Intent>()

    fun like(post: Post?) {
        post ?: return
        disposables?.add(repository.like(post).subscribeOn(Schedulers.io())
            .subscribe({ likeChanged.postValue(it) }, { error.postValue(PostViewModel.asPhonecorpException(it)) }))
    }
}
