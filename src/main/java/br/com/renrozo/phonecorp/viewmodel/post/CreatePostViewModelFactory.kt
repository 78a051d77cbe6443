/*
 * Lets ViewModelProvider build CreatePostViewModel with two arguments it cannot supply itself: the
 * post and the Application. A request for a class that CreatePostViewModel cannot be assigned to
 * ends in IllegalArgumentException.
 */
package br.com.renrozo.phonecorp.viewmodel.post

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.models.post.Post

/**
 * Builds CreatePostViewModel with the post being edited (null for a new post).
 */
class CreatePostViewModelFactory(private val post: Post?, private val application: Application) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CreatePostViewModel::class.java)) {
            return CreatePostViewModel(post, application) as T
        }
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
