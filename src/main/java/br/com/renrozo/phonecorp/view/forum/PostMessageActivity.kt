/*
 * Lets the user write a new forum message in a topic, or edit an existing one, with at most one
 * attached photo, video or gallery file. onCreate binds the layout to a PostMessageViewModel built
 * from the intent's topic and message ids, then wires click listeners and LiveData observers. The
 * view model drives the screen through those observers; the activity only forwards clicks and
 * capture results back to it. Attaching a file runs from the option dialog, to a permission check,
 * to a camera or gallery intent, to onActivityResult and then to a view model callback.
 */
package br.com.renrozo.phonecorp.view.forum

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.databinding.ActivityTopicMessageBinding
import br.com.renrozo.phonecorp.old.app.view.DialogGridAdapter
import br.com.renrozo.phonecorp.old.util.KeyboardUtils
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.GalleryUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.GridHolder

class PostMessageActivity: BaseActivity() {

    /**
     * Lazy, so the intent is read on first access, which happens in onCreate when the binding gets
     * the view model. The extras!! throws if the intent has no extras at all.
     */
    private val viewModel: PostMessageViewModel by lazy {
        val topicId = intent.extras!!.getInt(EXTRA_TOPIC_ID)
        // Because extras were already required above, this is only null when extras are missing.
        // An absent EXTRA_MESSAGE therefore gives 0, which is Bundle.getInt's default.
        val messageId = intent.extras?.getInt(EXTRA_MESSAGE)
        val factory = PostMessageViewModel.Factory(application, topicId, messageId)
        // ViewModelProvider returns the same instance across configuration changes of this
        // activity, so the factory's ids only matter the first time.
        ViewModelProvider(this, factory).get(PostMessageViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_topic_message

    lateinit var binding: ActivityTopicMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutId resolves through the getLayoutId override above, so the binding and the
        // declared layout stay in step.
        binding = DataBindingUtil.setContentView(this, layoutId)

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions used inside the layout would not
        // refresh.
        binding.lifecycleOwner = this

        setToolbar(binding.appToolbar)
        attachListeners()
        attachObservers()
    }

    /**
     * Every observer is bound to this activity's lifecycle. showError and networkError share
     * handleError. fileTooBig and success only react to true, so a false value changes nothing on
     * screen.
     */
    fun attachObservers() {
        viewModel.message.observe(this, {
            setMessage(it)
        })

        viewModel.showError.observe(this, {
            handleError(it)
        })

        viewModel.networkError.observe(this, {
            handleError(it)
        })

        viewModel.showProgress.observe(this, {
            showProgress(it)
        })

        viewModel.compressingVideo.observe(this, {
            showCompressionProgress(it)
        })

        viewModel.thumbnail.observe(this, {
            setPicture(it)
        })

        viewModel.fileTooBig.observe(this, {
            if (it) {
                handleError(R.string.error_file_size_limit)
            }
        })

        // A successful send closes the screen.
        viewModel.success.observe(this, {
            if (it) {
                finish()
            }
        })
    }

    fun attachListeners() {
        binding.containerFileAdd.setOnClickListener { onClickAddFile() }
        binding.btnSend.setOnClickListener { viewModel.sendMessage() }
        binding.btnDelete.setOnClickListener { onClickDelete() }
    }

    private fun onClickDelete() {
        binding.btnDelete.visibility = View.VISIBLE
        viewModel.deleteFile()
    }

    /**
     * A message with a null id is treated as a new one: the author views are hidden and the create
     * title is used. A message with an id gets the edit title and author views. If it has a file,
     * its url is parsed and shown as the preview, for example an existing image attachment.
     */
    private fun setMessage(message: TopicMessage) {
        if (message.id == null) {
            binding.ivAuthor.visibility = View.GONE
            binding.tvAuthorName.visibility = View.GONE
            binding.toolbarTitle.text = getString(R.string.title_forum_create_message)
        } else {
            binding.toolbarTitle.text = getString(R.string.title_forum_edit_message)
            binding.ivAuthor.visibility = View.VISIBLE
            binding.tvAuthorName.visibility = View.VISIBLE

            if (message.file != null) {
                setPicture(Uri.parse(message.file?.url))
            }
        }
    }

    /**
     * Switches between two states. With a Uri, the delete button and preview are shown and the add
     * container is hidden. With null, this is reversed and the preview image is cleared. It is
     * used by both the thumbnail observer and setMessage.
     */
    private fun setPicture(file: Uri?) {
        if (file != null) {
            binding.btnDelete.visibility = View.VISIBLE
            binding.containerFileAdd.visibility = View.GONE

            binding.ivImage.visibility = View.VISIBLE
            binding.ivImage.setImgUri(file)
        } else {
            binding.btnDelete.visibility = View.GONE
            binding.ivImage.visibility = View.GONE

            binding.containerFileAdd.visibility = View.VISIBLE
            binding.ivImage.setImgUri(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Whatever dialog DialogUtils holds is dismissed first, even when the result turns out to
        // be a cancel.
        DialogUtils.init().dismiss()

        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled capture or pick returns before the view model is told anything.
        if (resultCode == Activity.RESULT_CANCELED)
            return

        // 101: photo, 102: video, 103: gallery
        when (requestCode) {
            CameraUtil.REQUEST_PHOTO ->  viewModel.onPictureTaken()
            CameraUtil.REQUEST_VIDEO -> viewModel.onVideoRecorded()
            // The gallery passes the picked content Uri, which is null when no result Intent came
            // back.
            GalleryUtils.REQUEST_GALLERY -> viewModel.onFilePicked(data?.data)
        }
    }

    /**
     * Hides the keyboard, then shows a three-column grid of three options. The ids 101 to 103 are
     * matched in the click listener below, and the dialog is dismissed after any click.
     */
    private fun onClickAddFile() {
        KeyboardUtils.hide(binding.editMessage)
        DialogPlus.newDialog(this)
            .setContentHolder(GridHolder(3))
            .setPadding(0, 0, 0, 16)
            .setAdapter(
                DialogGridAdapter(arrayOf(
                    DialogGridAdapter.MediaOption(101,
                        getString(R.string.take_photo),
                        R.drawable.camera),
                    DialogGridAdapter.MediaOption(102,
                        getString(R.string.take_video),
                        R.drawable.video),
                    DialogGridAdapter.MediaOption(103,
                        getString(R.string.take_gallery),
                        R.drawable.image)
                ))
            ).setOnItemClickListener { dialog, item, view, position ->

                val option = item as DialogGridAdapter.MediaOption

                when(option.id) {
                    101 -> {
                        // The request code is passed through, so one permission
                        // check serves both photo and video.
                        this.checkPermissionsCamera(CameraUtil.REQUEST_PHOTO)
                    }
                    102 -> {
                        this.checkPermissionsCamera(CameraUtil.REQUEST_VIDEO)
                    }
                    103 -> {
                        this.checkPermissionsGallery()
                    }
                }
                dialog.dismiss()
            }
            .setHeader(R.layout.item_dialog_file_header)
            .setExpanded(false).create().show()
    }

    /**
     * Camera capture asks for camera and storage read/write together. requestCamera only runs from
     * onGranted, so a denial starts nothing here.
     */
    private fun checkPermissionsCamera(requestCode: Int) {
        Permissions.check(this, arrayOf(
            CAMERA,
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        ), null, null, object : PermissionHandler() {
            override fun onGranted() {
                requestCamera(requestCode)
            }
        })
    }

    /**
     * Picking from the gallery needs only read access to storage.
     */
    private fun checkPermissionsGallery() {
        Permissions.check(this, arrayOf(READ_EXTERNAL_STORAGE
        ), null, null, object : PermissionHandler() {
            override fun onGranted() {
                requestGallery()
            }
        })
    }

    fun requestGallery() {
        GalleryUtils.get(this)
    }

    /**
     * Any request code other than photo or video yields null. The file returned by CameraUtil is
     * stored in the view model right after dispatch, so it is already there when onPictureTaken or
     * onVideoRecorded runs on the result. If dispatch returns null, nothing is stored.
     */
    fun requestCamera(requestCode: Int) {
        val file = when (requestCode){
            CameraUtil.REQUEST_PHOTO -> {
                CameraUtil.dispatchTakePictureIntent(this)
            }
            CameraUtil.REQUEST_VIDEO -> {
                CameraUtil.dispatchRecordVideoIntent(this)
            }
            else -> null
        }
        if (file != null) {
            viewModel.storeTempFile(file)
        }
    }

    /**
     * Driven by the compressingVideo observer. It shows or dismisses DialogUtils' progress dialog
     * while a video is being compressed.
     */
    fun showCompressionProgress(show: Boolean) {
        if (show) {
            DialogUtils.init().showProgress(this, getString(R.string.compressing_file))
        } else {
            DialogUtils.init().dismissProgress()
        }
    }

    companion object {
        /**
         * These keys are read by the lazy viewModel initializer. EXTRA_TOPIC_ID must be present in
         * the starting intent.
         */
        const val EXTRA_TOPIC_ID = "extra_topic_id"
        const val EXTRA_MESSAGE = "extra_message"
        const val REQUEST_CODE_EDIT_MESSAGE = 21
    }
}
