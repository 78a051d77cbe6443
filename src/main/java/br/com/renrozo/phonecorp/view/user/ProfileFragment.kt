/*
 * Drives the profile screen from ProfileViewModel: observers turn its live data into field rules,
 * the photo, progress and dialogs, and the buttons call back into it. The configuration goes
 * through setupRules, and each change of edit mode applies the resulting rules to the fields. A
 * new photo comes from the camera, through cameraFile, or from the gallery. The host activity must
 * then call onPictureTaken, prepareGallery or cancelPhotoChange. Rotation works on the view
 * model's pictureFile, which cancel, delete and a successful save all clear.
 */
package br.com.renrozo.phonecorp.view.user

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.FragmentProfileBinding
import br.com.renrozo.phonecorp.old.util.AppUtils
import br.com.renrozo.phonecorp.services.ProfileRules
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.GalleryUtils
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel

import java.io.File

/**
 * The logged user's own profile (tab "perfil"): shown read-only, edited in place with the fields
 * the login mode allows, photo from the camera or the gallery, language, password change and
 * logout. The host activity hands the camera (101) and gallery (103) results back here.
 */
class ProfileFragment : ModuleFragment() {

    companion object {
        const val MODULE_ID = "perfil"
    }

    /**
     * Created on first use, which needs the fragment attached to an activity, since requireNotNull
     * throws otherwise; the view model is scoped to this fragment and built by its own Factory
     * with the application.
     */
    private val viewModel: ProfileViewModel by lazy {
        val activity = requireNotNull(this.activity)
        ViewModelProvider(this, ProfileViewModel.Factory(activity.application)).get(ProfileViewModel::class.java)
    }

    private lateinit var binding: FragmentProfileBinding

    /** The file the camera writes the photo to, until its result arrives. */
    private var cameraFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.viewModel = viewModel
        // Using the view's lifecycle stops the bound live data with the view rather than with the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // Observers are attached on each view creation on the view's lifecycle, so those of an
        // earlier view end with it.
        attachObservers()
        attachListeners()
        return binding.root
    }

    private fun attachObservers() {
        // Each configuration received becomes profile rules in the view model, and these rules are
        // read when editMode is observed.
        viewModel.configuration.observe(viewLifecycleOwner, { it?.let { viewModel.setupRules(it) } })
        // A null edit mode counts as read-only.
        viewModel.editMode.observe(viewLifecycleOwner, { applyRules(it == true) })
        viewModel.thumbnail.observe(viewLifecycleOwner, { binding.ivUser.imgUri = it })
        viewModel.showProgress.observe(viewLifecycleOwner, {
            if (it == true) DialogUtils.init().showProgress(context, getString(R.string.wait_please))
            else DialogUtils.init().dismiss()
        })
        viewModel.profileEditSuccess.observe(viewLifecycleOwner, {
            if (it == true) {
                // The flag is set back to false before the dialog, so the success message shows
                // once for each save, and the picked photo file is dropped.
                viewModel.profileEditSuccess.value = false
                viewModel.pictureFile = null
                DialogUtils.init().showDialog(context, getString(R.string.title_success), getString(R.string.profile_saved))
            }
        })
        viewModel.fileTooBig.observe(viewLifecycleOwner, {
            if (it == true) DialogUtils.init().showDialog(context, getString(R.string.warning), getString(R.string.error_file_size_limit))
        })
        viewModel.logoutSuccess.observe(viewLifecycleOwner, { if (it == true) AppUtils.logout(requireActivity()) })
        viewModel.error.observe(viewLifecycleOwner, { it?.let { e -> observeError(e) } })
    }

    private fun attachListeners() {
        binding.btnEditProfile.setOnClickListener { viewModel.onClickEdit() }
        binding.btnSaveProfile.setOnClickListener { viewModel.saveProfile() }
        // Cancelling drops the picked photo before the attributes are reset.
        binding.btnCancelEdition.setOnClickListener {
            viewModel.pictureFile = null
            viewModel.resetUserAttributes()
        }
        binding.btnLogout.setOnClickListener { viewModel.logout() }
        binding.btnChangePassword.setOnClickListener {
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }
        binding.btnChangePhoto.setOnClickListener { choosePhotoSource() }
        // Besides the view model's own handling, deleting clears the picked file and the image url
        // shown.
        binding.btnDeletePhoto.setOnClickListener {
            viewModel.onClickDeletePhoto()
            viewModel.pictureFile = null
            binding.ivUser.imgUrl = null
        }
        binding.btnRotatePhoto.setOnClickListener { rotatePhoto() }
        binding.editLanguage.setOnClickListener { chooseLanguage() }
    }

    /**
     * The fields follow ProfileRules for the login mode: name, e-mail, phones, description and
     * photo, each hidden, shown, or editable while in edit mode.
     */
    private fun applyRules(editMode: Boolean) {
        val rules = viewModel.profileRules
        // A rule missing from the list means editable. Indexes: 0 is the name, 1 the e-mail, 2 the
        // three phone fields, 3 the description and 4 the photo.
        fun rule(n: Int) = rules.getOrElse(n) { ProfileRules.EDIT }
        fun edit(view: EditText, n: Int) {
            view.isEnabled = editMode && rule(n) == ProfileRules.EDIT
        }
        // The login field is never editable, in either mode.
        binding.editProfileLogin.isEnabled = false
        edit(binding.editName, 0)
        edit(binding.editEmail, 1)
        edit(binding.editPhone, 2)
        edit(binding.editExt, 2)
        edit(binding.editMobile, 2)
        edit(binding.editDescription, 3)
        binding.editLanguage.isEnabled = editMode
        // Hiding works one way: once GONE, these layouts are not made visible again here, whatever
        // the mode.
        if (rule(1) == ProfileRules.HIDE) binding.inputEmail.visibility = View.GONE
        if (rule(2) == ProfileRules.HIDE) binding.lPhone.visibility = View.GONE
        // Photo actions show only in edit mode, and only when the photo rule allows editing.
        binding.imageActions.visibility =
            if (editMode && rule(4) == ProfileRules.EDIT) View.VISIBLE else View.GONE
        // Password change is offered only outside edit mode.
        binding.btnChangePassword.visibility = if (editMode) View.GONE else View.VISIBLE
    }

    private fun choosePhotoSource() {
        val options = arrayOf(getString(R.string.take_photo), getString(R.string.take_gallery))
        // Item 0 starts the camera and keeps in cameraFile the file it will write; item 1 opens
        // the gallery. Either outcome comes back to this fragment through the host activity.
        AlertDialog.Builder(requireContext())
            .setItems(options) { _, which ->
                if (which == 0) cameraFile = CameraUtil.dispatchTakePictureIntent(requireActivity())
                else GalleryUtils.get(requireActivity())
            }
            .show()
    }

    private fun chooseLanguage() {
        // The picked label text itself, not a language code, becomes profileLanguage.
        val labels = listOf(
            getString(R.string.dropdown_item_language_pt_br),
            getString(R.string.dropdown_item_language_en_us),
            getString(R.string.dropdown_item_language_es_es)
        )
        val popup = ListPopupWindow(requireContext())
        popup.anchorView = binding.editLanguage
        popup.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, labels))
        popup.setOnItemClickListener { _, _, position, _ ->
            viewModel.profileLanguage.value = labels[position]
            popup.dismiss()
        }
        popup.show()
    }

    /** Turns the chosen photo a quarter to the right; the file is rewritten by the view model. */
    private fun rotatePhoto() {
        // Nothing happens without a picked file, or when the file cannot be decoded.
        val file = viewModel.pictureFile ?: return
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        // Width and height swap, so an 800x600 photo becomes 600x800; filter true smooths the
        // rotated pixels.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(90f) }, true)
        binding.ivUser.imgBitmap = rotated
        // The view shows the rotated bitmap at once, while the view model handles the file.
        viewModel.onFileRotated(rotated)
    }

    /** The camera wrote the photo (request 101). */
    fun onPictureTaken() {
        // A result without a stored file changes nothing. The reference is dropped either way, so
        // a later result cannot reuse it.
        cameraFile?.let { viewModel.onPictureTaken(Uri.fromFile(it)) }
        cameraFile = null
    }

    /** A picture was picked in the gallery (request 103). */
    fun prepareGallery(data: Intent) {
        // data.data is the picked content URI; it may be null and is passed on as it is.
        viewModel.onPictureTaken(data.data)
    }

    /** The camera or the gallery came back without a picture. */
    fun cancelPhotoChange() {
        // The unused camera file is removed from storage; with no camera file, as after a gallery
        // cancel, nothing is deleted.
        cameraFile?.delete()
        cameraFile = null
    }

    override fun getIconResource(): Int = R.drawable.ic_profile

    override fun getModuleId(): String = MODULE_ID
}
