/*
 * Runs the screen for creating or editing a forum topic: a CreateTopicViewModel is built from an
 * optional topic id, and its LiveData drive the toolbar title, the picture, the guest grid,
 * progress, errors and closing the screen on success. Taps on the image, the add-guests button and
 * create are forwarded to the view model or open other screens. Camera, gallery and guest-picker
 * results come back through onActivityResult and are routed by request code into the view model.
 * The guest list lives in the view model, and the adapter only mirrors what the users observer
 * submits.
 */
package br.com.renrozo.phonecorp.view.forum

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.databinding.ActivityTopicCreateBinding
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.app.view.DialogGridAdapter
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.GalleryUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.forum.adapters.TopicUserAdapter
import br.com.renrozo.phonecorp.view.user.SelectUserActivity
import br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.GridHolder
import java.io.File

class CreateTopicActivity : BaseActivity() {

    companion object {
        const val REQUEST_CREATE_TOPIC = 121
        /**
         * Key of an Int topic id that the view model factory receives.
         */
        const val EXTRA_TOPIC          = "extra_topic"
    }

    lateinit var binding: ActivityTopicCreateBinding
    lateinit var adapter: TopicUserAdapter

    /**
     * Created lazily on first access in onCreate, when intent and application are available. With
     * no extras the factory gets null; if extras exist without this key, Bundle.getInt yields 0.
     */
    private val viewModel: CreateTopicViewModel by lazy {
        ViewModelProvider(
            this,
            CreateTopicViewModel.Factory(
                application,
                intent.extras?.getInt(EXTRA_TOPIC)
            )
        ).get(CreateTopicViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setToolbar and the observers, which all use binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.viewModel = viewModel
        setToolbar(binding.appToolbar)

        binding.rvGuests.layoutManager = GridLayoutManager(this, 4)
        // Deleting a guest only tells the view model; the grid changes once the users LiveData
        // republishes.
        adapter = TopicUserAdapter { user -> viewModel.deleteUser(user) }
        binding.rvGuests.adapter = adapter
        // Lets the layout's bound expressions observe the view model's LiveData.
        binding.lifecycleOwner = this

        // Observers are attached after the adapter is set, because setSelectedUsersList submits to
        // it.
        attachObservers()
        attachListeners()
    }

    private fun attachListeners() {
        binding.ivImage.setOnClickListener { onImageClick() }
        binding.btnAddGuests.setOnClickListener { onBtnAddGuestsClick() }
        binding.btnCreate.setOnClickListener { onClickCreate() }
    }

    private fun attachObservers() {
        viewModel.users.observe(this, Observer(this::setSelectedUsersList))
        viewModel.imageTooBig.observe(this, Observer { bool ->
            if (bool)
                handleError(R.string.error_file_size_limit)
        })
        viewModel.thumbNail.observe(this, Observer(this::setPicture))
        viewModel.showError.observe(this, Observer(this::handleError))
        viewModel.networkError.observe(this, Observer(this::handleError))
        viewModel.showProgress.observe(this, Observer(this::showProgress))
        viewModel.topic.observe(this, Observer(this::setTopic))
        // Only a true value closes the screen; false is ignored.
        viewModel.success.observe(this, Observer { success ->
            if (success)
                finish()
        })
    }

    private fun setTopic(topic: Topic) {
        // A topic without an id is new, so the title reads create; otherwise it reads edit.
        if (topic.id == null) {
            binding.toolbarTitle.text = getString(R.string.title_create_topic)
        } else {
            binding.toolbarTitle.text = getString(R.string.title_edit_topic)
        }
    }

    private fun setPicture(uri: Uri) {
        binding.ivImage.imgUri = uri
    }

    private fun onImageClick() {
        DialogPlus.newDialog(this)
            .setContentHolder(GridHolder(3))
            .setPadding(0, 0, 0, 16)
            .setAdapter(
                DialogGridAdapter(
                    arrayOf(
                        // 101: camera, 103: gallery
                        DialogGridAdapter.MediaOption(
                            101,
                            getString(R.string.take_photo),
                            R.drawable.camera
                        ),
                        DialogGridAdapter.MediaOption(
                            103,
                            getString(R.string.take_gallery),
                            R.drawable.image
                        )
                    )
                )
            )
            .setOnItemClickListener { dialog, item, view, position ->
                when ((item as DialogGridAdapter.MediaOption).id) {
                    103 -> checkPermissionsGallery()

                    101 -> checkPermissionsCamera()
                }
                // The dialog is closed for either option, while the permission check carries on by
                // itself.
                dialog.dismiss()
            }
            .setHeader(R.layout.item_dialog_file_header)
            .setExpanded(false)
            .create()
            .show()
    }

    private fun checkPermissionsCamera() {
        // Only onGranted is overridden, so a denied permission leaves the screen unchanged.
        Permissions.check(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            null,
            null,
            object : PermissionHandler() {
                override fun onGranted() {
                    requestCamera()
                }
            })
    }

    private fun checkPermissionsGallery() {
        Permissions.check(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            null,
            null,
            object : PermissionHandler() {
                override fun onGranted() {
                    requestGallery()
                }
            })
    }

    fun requestGallery() {
        GalleryUtils.get(this)
    }

    fun requestCamera() {
        // The !! throws if CameraUtil returns no file. The file is kept in the view model because
        // onPictureTaken is later called with no arguments.
        val file: File = CameraUtil.dispatchTakePictureIntent(this)!!
        viewModel.storeTempFile(file)
    }

    private fun setSelectedUsersList(users: List<TopicUser>) {
        adapter.submitList(users)
    }

    private fun onClickCreate() {
        // Sends the adapter's list, which mirrors the view model's last published guests.
        viewModel.createTopic(adapter.currentList)
    }

    private fun onBtnAddGuestsClick() {
        val intent = Intent(this, SelectUserActivity::class.java)
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.title_add_guests))

        // Current guests are passed under "extra_s_u" so the picker can start from them. Each is
        // copied with only id, photo and name, and user.id!! throws for a guest without an id.
        if (adapter.itemCount > 0) {
            val list = arrayListOf<User>()

            for (user in adapter.currentList) {
                val u = User()

                u.id = user.id!!
                u.photo = user.photo
                u.name = user.name

                list.add(u)
            }
            intent.putExtra("extra_s_u", list)
        }
        startActivityForResult(intent, SelectUserActivity.REQUEST_ADD_USERS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Closes any open dialog before the result is checked, so this also happens for cancelled
        // results.
        DialogUtils.init().dismiss()

        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result is dropped for every request code.
        if (resultCode == RESULT_CANCELED)
            return

        when {
            // REQUEST_ADD_USERS matches the request code used in onBtnAddGuestsClick.
            requestCode == SelectUserActivity.REQUEST_ADD_USERS && data != null -> setUsers(data)
            // REQUEST_GALLERY (103) and REQUEST_PHOTO (101) are the same values used as the gallery and camera option ids in
            // onImageClick.
            requestCode == GalleryUtils.REQUEST_GALLERY -> {
                // A gallery result without an Intent is ignored, so the picture stays as it was.
                data ?: return
                viewModel.onFilePicked(data.data)
            }
            requestCode == CameraUtil.REQUEST_PHOTO -> viewModel.onPictureTaken()
        }
    }

    private fun setUsers(
        data: Intent
    ) {
        // A missing extra becomes an empty list, which still replaces the current selection. For
        // example, returning two users yields two TopicUser entries carrying id, name, photo,
        // email, login and admin.
        val selectedUsers = data.getParcelableArrayListExtra<User>("extra_s_u") ?: arrayListOf()
        val list = arrayListOf<TopicUser>()

        selectedUsers.forEach { user ->
            list.add(
                TopicUser(
                    user.id,
                    user.name,
                    user.photo,
                    user.email,
                    user.login,
                    user.admin
                )
            )
        }
        // The view model republishes the list, and the users observer then submits it to the
        // adapter.
        viewModel.setSelectedUsersList(list)
    }

    /**
     * Read by onCreate to inflate the data-bound layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_topic_create
    }
}
