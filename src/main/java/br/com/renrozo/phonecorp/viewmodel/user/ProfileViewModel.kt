/*
 * Holds the profile screen's state in LiveData and drives loading, editing and saving it.
 * setupRules resets the screen and loads the profile from the repository, then turns the current
 * app language into a dropdown label. saveProfile checks the fields, turns the label back into a
 * language code and uploads the user together with pictureFile. A picked photo is compressed and
 * then either becomes pictureFile and the thumbnail or raises fileTooBig. onFileRotated rewrites
 * that same file, and logout reports through logoutSuccess or the shared error LiveData.
 */
package br.com.renrozo.phonecorp.viewmodel.user

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.util.UserSession
import br.com.renrozo.phonecorp.repository.publicprofile.ProfileRepository
import br.com.renrozo.phonecorp.services.FileService
import br.com.renrozo.phonecorp.services.LanguageManager
import br.com.renrozo.phonecorp.services.ProfileRules
import br.com.renrozo.phonecorp.services.UserService
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.util.Validator
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ProfileViewModel @Inject constructor(
  application: Application,
  private val profileRepository: ProfileRepository = ProfileRepository()
) : BaseViewModel(application) {
  private val _user = MutableLiveData<User>()
  val user: LiveData<User> get() = _user

  private val _thumbnail = MutableLiveData<Uri>()
  val thumbnail: LiveData<Uri> get() = _thumbnail

  /**
   * Holds the dropdown label text shown to the user, not a language code; saveProfile maps it back
   * to a code.
   */
  val profileLanguage = MutableLiveData<String>()

  val profileEditSuccess = MutableLiveData<Boolean>()

  private val _showProgress = MutableLiveData<Boolean>()
  val showProgress: LiveData<Boolean> get() = _showProgress

  private val _editMode = MutableLiveData<Boolean>()
  val editMode: LiveData<Boolean>
    get() = _editMode

  val logoutSuccess = MutableLiveData<Boolean>()

  private val _fileTooBig = MutableLiveData<Boolean>()
  val fileTooBig: LiveData<Boolean>
    get() = _fileTooBig

  /**
   * Lowercased login mode from setupRules; the value "email" turns on email validation in
   * saveProfile.
   */
  var loginType: String? = null

  /**
   * Compressed photo that saveProfile uploads; null means no new picture is sent.
   */
  var pictureFile: File? = null

  var profileRules = arrayOf<Int>()

  private val userService = UserService()

  private var job: Job? = null

  /**
   * Call this before saveProfile, because it sets loginType; a null loginMode makes the non-null
   * assertion below throw.
   */
  fun setupRules(configuration: Configuration) {
    resetUserAttributes()
    loginType = configuration.loginMode?.toLowerCase(Locale.ROOT)

    profileRules = ProfileRules.getRules(loginType!!)
  }

  fun resetUserAttributes() {
    // Falls back to the session's stored user when the service has none; with neither, no profile
    // is loaded.
    var user = UserService().getUser()
    if (user == null) {
      user = UserSession.getInstance(getApplication()).restoreUser()
    }

    _editMode.value = false
    user?.let { getProfile(it.id) }
  }

  fun onClickEdit() {
    _editMode.value = true
  }

  fun saveProfile() {
    // This check runs first, so a missing or empty name blocks the save even when the email is
    // also invalid.
    if (user.value?.name.isNullOrEmpty()) {
      error.postValue(PhonecorpException(0, (getApplication() as PhonecorpApplication).getString(R.string.error_nome_empty)))
      return
    }

    if ("email" == loginType) {
      // A null email passes this check; only a non-null email must be valid.
      if (user.value?.email != null && !Validator.email(user.value?.email)) {
        error.postValue(PhonecorpException(0, getApplication<PhonecorpApplication>().resources.getString(R.string.error_email_invalid)))
        return
      }
    }

    // The last 7 characters of the selected dropdown label identify the language item
    val profileLanguage = profileLanguage.value!!
    // The label needs at least seven characters or substring throws; a suffix that matches none of
    // the three labels keeps the current app language.
    var language = profileLanguage.substring(profileLanguage.length - 7)
    val application = getApplication<PhonecorpApplication>()

    val en_us = application.getString(R.string.dropdown_item_language_en_us)
    val es_es = application.getString(R.string.dropdown_item_language_es_es)
    val pt_br = application.getString(R.string.dropdown_item_language_pt_br)

    language = when {
      en_us.contains(language) -> "en-us"
      es_es.contains(language) -> "es-es"
      pt_br.contains(language) -> "pt-br"
      else -> LanguageManager.getLanguage()
    }

    // Requires a loaded user, which getProfile supplies; otherwise the assertion throws.
    _user.value!!.language = language

    _showProgress.value = true

    userService.saveProfile(_user.value!!, pictureFile)
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ user ->
        _showProgress.value = false
        // Leaves edit mode only on success; on failure the user stays in edit mode to retry.
        _editMode.value = false
        _user.value = user
        profileEditSuccess.value = true
        // A new language applies at once: MainActivity's DEFINE_LANGUAGE receiver recreates it.
        if (language != LanguageManager.getLanguage()) {
          LanguageManager.setLanguage(language)
          application.sendBroadcast(Intent("DEFINE_LANGUAGE"))
        }
      }, { e ->
        Timber.e(e)
        error.postValue(PhonecorpException(0, e.message))
        _showProgress.value = false
      })
  }

  fun logout() {
    // Runs outside viewModelScope, so clearing the ViewModel does not cancel it; results use
    // postValue because this runs on the IO dispatcher.
    job = GlobalScope.launch(Dispatchers.IO) {
      val result = userService.logout()
      if (result.exception == null) {
        logoutSuccess.postValue(true)
      } else {
        error.postValue(result.exception)
      }
    }
  }

  fun getProfile(id : Int) {
    _showProgress.value = true
    profileRepository.getProfile(id)
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ user ->
        _showProgress.value = false
        _user.value = user

        // Any unrecognised language code shows the en-us label, so saveProfile later saves en-us
        // unless the user changes it.
        when (LanguageManager.getLanguage()) {
          "en-us" -> profileLanguage.postValue(getApplication<PhonecorpApplication>().getString(R.string.dropdown_item_language_en_us))
          "es-es" -> profileLanguage.postValue(getApplication<PhonecorpApplication>().getString(R.string.dropdown_item_language_es_es))
          "pt-br" -> profileLanguage.postValue(getApplication<PhonecorpApplication>().getString(R.string.dropdown_item_language_pt_br))
          else -> profileLanguage.postValue(getApplication<PhonecorpApplication>().getString(R.string.dropdown_item_language_en_us))
        }
      }, { e ->
        Timber.e(e)
        error.postValue(PhonecorpException(0, e.message))
        _showProgress.value = false
      })
  }

  fun onClickDeletePhoto() {
    // Only clears the photo in memory; the change reaches the server on the next saveProfile.
    _user.value!!.photo = ""
  }

  fun onFileRotated(bitmap: Bitmap) {
    try {
      val stream = ByteArrayOutputStream()
      // PNG is lossless, so the quality argument of 0 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
      val bytes = stream.toByteArray()
      // With a null pictureFile the stream constructor throws; the catch logs it and the finally
      // still hides progress.
      FileOutputStream(pictureFile).use { fileStream ->
        fileStream.write(bytes)
        fileStream.flush()
      }
    } catch (e: Exception) {
      Timber.e(e)
    } finally {
      _showProgress.postValue(false)
    }
  }

  /**
   * Builds the ViewModel with the default ProfileRepository from the constructor.
   */
  class Factory(val app: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return ProfileViewModel(app) as T
      }
      throw IllegalArgumentException("Unable to construct viewmodel")
    }
  }

  fun onPictureTaken(uri: Uri?) {
    if (uri == null) return

    val path = ResourceUtils.getFile(uri, getApplication())

    compressImage(path)
  }

  private fun compressImage(file: File) {
    viewModelScope.launch {
      // Compression suspends inside viewModelScope, so it is cancelled if the ViewModel is cleared
      // before it finishes.
      val compressed = Compressor.compress(getApplication(), file)
      onPhotoCompressed(ResourceUtils.getUriFromFile(compressed), compressed)
    }
  }

  private fun onPhotoCompressed(path: Uri, file: File) {
    // When the file is too large, pictureFile and the thumbnail keep their previous values.
    if (FileService.hasFileSizeReachedMaximum(getApplication(), path)) {
      _fileTooBig.value = true
      return
    }

    pictureFile = file
    _thumbnail.value = path
  }
}
