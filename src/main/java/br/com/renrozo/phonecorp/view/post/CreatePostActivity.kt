package br.com.renrozo.phonecorp.view.post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.old.app.view.DialogGridAdapter
import br.com.renrozo.phonecorp.old.util.KeyboardUtils
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.GalleryUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.post.CreatePostViewModel
import br.com.renrozo.phonecorp.viewmodel.post.CreatePostViewModelFactory

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.GridHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Tela para criação de posts.
 */
class CreatePostActivity : BaseActivity() {

    companion object {
        // constantes para abertura da tela
        const val NEW_POST = 1
        const val EDIT_POST = 2
    }

    private lateinit var viewModel: CreatePostViewModel
    private var currentFile: Uri? = null
    private var captureFile: Uri? = null
    /**
     * This holds the bitmap on screen, and rotation replaces it. The watcher also reads it to
     * decide whether posting is allowed.
     */
    var currentBitmap: Bitmap? = null

    /**
     * This becomes true once text or a file arrives from the view model, and it is sent along with
     * the post.
     */
    private var edited: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_create_post
    }

    /**
     * Watcher para fazer a verificação do campo de texto da mensagem, assim como do bitmap, para definir quando o botão
     * de postar deve ser habilitado ou desabilitado.
     */
    private val watcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The button stays enabled if any one of text, a file Uri or a bitmap is present. This
            // watcher runs only on text changes, so media changes call enableBtnPost themselves.
            if (s.isNullOrBlank() && currentFile == null && currentBitmap == null)
                enableBtnPost(false)
            else
                enableBtnPost(true)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    // Habilita ou desabilita o botão de postar, dependendo do parâmetro enable
    private fun enableBtnPost(enable: Boolean) {
        findViewById<Button>(R.id.btn_post)?.run {
            isClickable = enable
            isEnabled = enable
            alpha = if (enable) 1f else 0.5f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutId)

        var post: Post? = null
        // Seta o título da tela como 'Nova Publicação' ou 'Editar Publicação' e obtém o intent com a publicação que deve
        // ser editada, caso exista.
        if (intent.extras != null && intent.extras!!.getParcelable<Post>("post") != null) {
            findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.title_edit_post)
            post = intent.extras!!.getParcelable("post")
        }

        setToolbar(findViewById(R.id.app_toolbar))

        // Obtém o viewmodel
        val factory = CreatePostViewModelFactory(post, application)
        viewModel = ViewModelProviders.of(this, factory)
                .get(CreatePostViewModel::class.java)

        // Realiza o observe do LiveData contendo as informações do autor, para mostrar em tela os dados do usuário
        viewModel.author.observe(this, Observer {
            if (it?.photoUrl != null)
                ResourceUtils.setCircularImage(Uri.parse(it.photoUrl), findViewById(R.id.iv_author), R.drawable.user_placeholder)
            findViewById<TextView>(R.id.tv_author)?.text = it?.name
        })

        // Realiza o observe do LiveData contendo a data em forma de string para mostrar em tela
        viewModel.date.observe(this, Observer {
            findViewById<TextView>(R.id.tv_date)?.text = it ?: getString(R.string.text_date_now)
        })

        // Realiza o observe do LiveData contendo a mensagem do post, para setá-la no campo de texto.
        viewModel.text.observe(this, Observer {
            // This also fires when an existing post's text is loaded, so edited becomes true on
            // that first fill too. It is passed to sendPost.
            edited = true
            findViewById<TextInputEditText>(R.id.edit_message)?.setText(it)

            // This only ever enables the button. Disabling is left to the watcher, which setText
            // above also triggers.
            if (!it.isNullOrBlank())
                enableBtnPost(true)
        })

        // Realiza o observe do LiveData contendo o status da compressão de vídeo, para animar o progress dialog caso ela
        // esteja ocorrendo, por demorar um certo tempo.
        viewModel.compressingVideo.observe(this, Observer {
            showCompressionProgress(it)
        })

        // Realiza o observe do LiveData contendo a Uri da imagem a ser compartilhada, para abrir em tela
        viewModel.photoThumbnail.observe(this, Observer {
            // The thumbnail Uri replaces currentFile, so this is what sendPost receives.
            currentFile = it
            preparePhotoView()
        })

        // Realiza o observe do LiveData contendo a Uri do vídeo a ser compartilhado, para abrir em tela
        viewModel.videoThumbnail.observe(this, Observer {
            currentFile = it
            prepareVideoView()
        })

        // Realiza o observe do LiveData contendo o status indicativo de se o arquivo não conseguiu ser compactado e está
        // grande demais para ser sunbido
        viewModel.fileTooBig.observe(this, Observer {
            onFileSizeLimitReached()
        })
        // Seta o clique no botão de incluir arquivo
        setAddFileClick()

        // Adiciona o text watcher declarado acima
        findViewById<TextInputEditText>(R.id.edit_message)?.addTextChangedListener(watcher)

        // Realiza o observe do LiveData contendo o erro lançado caso algo tenha dado errado
        viewModel.error.observe(this, Observer {
            observeError(it)
        })

        // Realiza o observe caso a postagem tenha sido feita.
        viewModel.postSent.observe(this, Observer {
            // Fecha o dialog de progresso e retorna resultado positivo
            DialogUtils.init().dismiss()
            // The result uses the same "post" key that onCreate reads from the incoming extras.
            val intent = Intent()
            intent.putExtra("post", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // Realiza o observe do LiveData com as informações do novo arquivo.
        viewModel.files.observe(this, Observer {
            edited = true

            it?.let {
                // Caso seja um arquivo de imagem, faz todo o processamento no Bitmap para exibição
                if (it.mimeType?.contains("image") == true) {
                    DialogUtils.init().showProgress(this@CreatePostActivity, getString(R.string.loading))

                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // Glide's get() blocks until the bitmap is decoded at it.width x
                            // it.height, which is why this runs on the IO dispatcher.
                            val bitmap = Glide.with(applicationContext).asBitmap().load(it.url).into(it.width, it.height).get()

                            // The views and currentBitmap are only touched back on the main
                            // dispatcher.
                            GlobalScope.launch(Dispatchers.Main) {
                                currentBitmap = bitmap
                                prepareFileContainerView(false)
                                findViewById<AppCompatImageView>(R.id.iv_image)?.setImageBitmap(currentBitmap)

                                DialogUtils.init().dismiss()
                                findViewById<AppCompatImageView>(R.id.btn_rotate)?.visibility = View.VISIBLE
                                findViewById<AppCompatImageView>(R.id.btn_rotate)?.setOnClickListener(onBtnRotateClick())
                            }
                        }
                        catch (e: Exception) {
                            // If loading fails, the screen name and the message go to Crashlytics
                            // and the screen closes without posting.
                            CrashlyticsUtil.setScreen(CreatePostActivity::class.java.name)
                            e.message?.let { msg ->
                                CrashlyticsUtil.addLog(msg)
                            }
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.init().dismiss()
                                finish()
                            }
                        }
                    }
                }
                // Se for um vídeo, prepara a view para exibí-lo
                else {
                    // A non-image file is shown straight from its url, with no bitmap kept.
                    // Rotation stays hidden for it.
                    currentFile = Uri.parse(it.url)
                    prepareVideoView()
                }
            }
        })

        // Esconde a keyboard ao entrar na tela e seta o clique no botão de postar a mensagem.
        KeyboardUtils.hide(findViewById(R.id.edit_message))
        setPostButtonClick()
    }

    /**
     * Seta o listener para o clique no botão de postar uma menasgem
     */
    private fun setPostButtonClick() {
        findViewById<Button>(R.id.btn_post)?.setOnClickListener {
            if (PhonecorpApplication.isNetworkAvailable()) {
                // Apresenta um dialog de progresso, desabilita o botão de postar, preenche a mensagem da publicação e envia
                // o post.
                DialogUtils.init().showProgress(this, getString(R.string.loading))

                KeyboardUtils.hide(findViewById(R.id.edit_message))
                // The button is disabled before sending, so a second tap cannot start another send
                // while the progress dialog is up.
                enableBtnPost(false)
                // edited and currentFile travel with the text, so the view model receives the
                // media chosen on this screen.
                viewModel.sendPost(edited, findViewById<TextInputEditText>(R.id.edit_message)?.text.toString(), currentFile)
            } else {
                DialogUtils.init().showNoConnectionDialog(this)
            }
        }
    }

    /**
     * Seta o listener de clique no botão de adicionar um arquivo.
     */
    private fun setAddFileClick() {
        findViewById<LinearLayout>(R.id.container_file_add)?.setOnClickListener {
            KeyboardUtils.hide(findViewById(R.id.edit_message))

            // Apresenta um dialog do tipo 'bottom' com as opções de compartilhar um arquivo, que pode ser uma imagem
            // tirada na hora na câmera, um vídeo gravado na hora na câmera ou escolher uma imagem na galeria.
            DialogPlus.newDialog(this)
                    .setContentHolder(GridHolder(3))
                    .setPadding(0, 0, 0, 16)
                    .setAdapter(DialogGridAdapter(arrayOf(
                            DialogGridAdapter.MediaOption(101, getString(R.string.take_photo), R.drawable.camera),
                            DialogGridAdapter.MediaOption(102, getString(R.string.take_video), R.drawable.video),
                            DialogGridAdapter.MediaOption(103, getString(R.string.take_gallery), R.drawable.image))))
                    .setOnItemClickListener { dialog, item, view, position ->

                        // Para cada item do dialog, chama os métodos correspondentes
                        when ((item as DialogGridAdapter.MediaOption).id) {
                            // These ids double as the request codes that onActivityResult checks:
                            // 101 photo, 102 video, 103 gallery.
                            101 -> checkPermissionsCamera(CameraUtil.REQUEST_PHOTO)
                            102 -> checkPermissionsCamera(CameraUtil.REQUEST_VIDEO)
                            103 -> checkPermissionsGallery()
                        }
                        dialog.dismiss()
                    }
                    .setHeader(R.layout.item_dialog_file_header)
                    .setExpanded(false)
                    .create()
                    .show()

        }
    }

    /**
     * Verifica as permissões da câmera e do storage, abrindo a câmera para tirar a foto ou gravar o vídeo.
     */
    private fun checkPermissionsCamera(requestCode: Int) {
        Permissions.check(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), null, null, object : PermissionHandler() {
            override fun onGranted() {
                // Any request code other than REQUEST_PHOTO opens video recording.
                camera(if (requestCode == CameraUtil.REQUEST_PHOTO) CameraUtil.REQUEST_PHOTO else CameraUtil.REQUEST_VIDEO)
            }
        })
    }

    /**
     * Verifica a permissão de acesso à galeria, abrindo ela logo em seguida.
     */
    private fun checkPermissionsGallery() {
        Permissions.check(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), null, null, object : PermissionHandler() {
            override fun onGranted() {
                gallery()
            }
        })
    }

    /**
     * Realiza a abertura da câmera, para gravação de vídeo ou para tirar uma foto
     */
    private fun camera(typeCapture: Int) {
        // The Uri of the file created for the capture is kept in captureFile until the capture
        // succeeds, because for REQUEST_PHOTO and REQUEST_VIDEO onActivityResult forwards it as currentFile and not
        // the returned data. If no file could be created, captureFile becomes null.
        captureFile = if (typeCapture == CameraUtil.REQUEST_PHOTO) { // Photo
            CameraUtil.dispatchTakePictureIntent(this@CreatePostActivity)?.let {
                ResourceUtils.getUriFromFile(it)
            }
        } else { // Video
            CameraUtil.dispatchRecordVideoIntent(this@CreatePostActivity)?.let {
                ResourceUtils.getUriFromFile(it)
            }
        }
    }

    /**
     * Abre a galeria para escolha de uma imagem ou vídeo.
     */
    private fun gallery() {
        GalleryUtils.get(this@CreatePostActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sucesso
        if (resultCode == Activity.RESULT_OK && !isFinishing) {
            // Dependendo do tipo de arquivo, faz o post da imagem ou do vídeo.
            when (requestCode) {
                CameraUtil.REQUEST_PHOTO -> { currentFile = captureFile; viewModel.onPictureTaken(currentFile) }
                CameraUtil.REQUEST_VIDEO -> { currentFile = captureFile; viewModel.onVideoRecorded(currentFile) }
                GalleryUtils.REQUEST_GALLERY -> viewModel.onFilePicked(data?.data)
            }
        }
        // Erro ou cancelamento
        else if (resultCode == Activity.RESULT_CANCELED) {
            DialogUtils.init().dismiss()
        }
    }

    /**
     * Prepara a visualização do vídeo
     */
    private fun prepareVideoView() {
        DialogUtils.init().dismiss()
        currentFile?.let {
            prepareFileContainerView(false)
            ResourceUtils.setImage(it, findViewById(R.id.iv_image), R.drawable.bg_video)
            findViewById<AppCompatImageView>(R.id.btn_play)?.visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.btn_play)?.setOnClickListener { _ ->

                val intent = Intent(Intent.ACTION_VIEW, currentFile)
                intent.setDataAndType(currentFile, "video/*")
                grantUriPermission(packageName, currentFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The read grant lets the external video player open the Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }
        }
    }

    /**
     * Prepara a visualização da imagem sem travar a tela
     */
    private fun preparePhotoView() {
        // Verifica se o arquivo não é nulo. Se não for, inicia o carregamento da imagem.
        currentFile?.let {
            prepareFileContainerView(false)

            // Carrega o bitmap com um tamanho otimizado para não estourar a memória do celular
            ResourceUtils.loadOptimalBitmap(it, applicationContext, 1024, 1024).observe(this, Observer { result ->
                result?.let { bitmap ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // Seta o bitmap atual e o define na imageview, seta os botões visíveis e preparado para clique.
                        currentBitmap = bitmap
                        findViewById<AppCompatImageView>(R.id.iv_image)?.invalidate()
                        findViewById<AppCompatImageView>(R.id.iv_image)?.setImageBitmap(currentBitmap)

                        DialogUtils.init().dismiss()
                        findViewById<AppCompatImageView>(R.id.btn_rotate)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.btn_rotate)?.setOnClickListener(onBtnRotateClick())
                    }
                } ?: kotlin.run {
                    // Nullifica o bitmap atual
                    currentBitmap = null
                }
            })
        }
    }

    /**
     * Retorna o listener do botão de rotação da imagem.
     */
    private fun onBtnRotateClick(): View.OnClickListener {
        return View.OnClickListener {
            // Mostra o dialog de progresso e inicia uma thread no dispatchers IO, para rotacionar o Bitmap em outra
            // thread para não travar a thread principal.
            DialogUtils.init().showProgress(it.context, getString(R.string.file_loading))

            GlobalScope.launch(Dispatchers.IO) {
                val matrix = Matrix()
                matrix.postRotate(90f)
                // Each tap rotates another 90 degrees clockwise and swaps the sides, so an 800x600
                // bitmap becomes 600x800. The rotated copy replaces currentBitmap.
                currentBitmap = Bitmap.createBitmap(currentBitmap!!, 0, 0, currentBitmap!!.width, currentBitmap!!.height, matrix, true)

                // Após rotacionar na outra thread, volta para a thread principal, para setar a imagem e dismissar o dialog.
                GlobalScope.launch(Dispatchers.Main) {
                    // The view model gets every rotated bitmap, so what is sent matches what is
                    // shown.
                    viewModel.onFileRotated(currentBitmap!!)
                    findViewById<AppCompatImageView>(R.id.iv_image)?.invalidate()
                    findViewById<AppCompatImageView>(R.id.iv_image)?.setImageBitmap(currentBitmap)
                    DialogUtils.init().dismiss()
                }
            }
        }
    }

    /**
     * Seta a visibilidade dos componentes relativos à mídia ou ao botão de adicionar uma.
     * @param clear status que indica se a mídia está preparada ou não, para alterar os estados dos componentes de UI.
     */
    private fun prepareFileContainerView(clear: Boolean) {
        // With clear true, the add container shows and the media views hide. With false, the image
        // and delete button show. Play and rotate are always hidden here, and callers show them
        // again once the media is ready.
        findViewById<LinearLayout>(R.id.container_file_add)?.visibility = if (clear) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.iv_image)?.visibility = if (clear) View.GONE else View.VISIBLE
        // The placeholder stays until the real image or thumbnail is set.
        findViewById<AppCompatImageView>(R.id.iv_image)?.setImageResource(R.drawable.image)
        findViewById<AppCompatImageView>(R.id.btn_play)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.btn_delete)?.visibility = if (clear) View.GONE else View.VISIBLE
        findViewById<AppCompatImageView>(R.id.btn_rotate)?.visibility = View.GONE

        // Caso a mídia esteja preparada e visível, ao clicar no botão de excluir, remove a mídia
        if (!clear) {
            // Attached media alone is enough to allow posting.
            enableBtnPost(true)
            findViewById<AppCompatImageView>(R.id.btn_delete)?.setOnClickListener {
                currentFile = null
                currentBitmap = null
                viewModel.pictureFile = null

                // After the media is removed, posting stays allowed only if the message has
                // non-blank text.
                val text = findViewById<TextInputEditText>(R.id.edit_message).text
                if (text.isNullOrBlank())
                    enableBtnPost(false)

                // Prepara o container de mídia novamente para escolher outra mídia.
                prepareFileContainerView(true)
            }
        } else {
            // Listeners on the hidden buttons are cleared so they keep no reference to the removed
            // media.
            findViewById<AppCompatImageView>(R.id.btn_delete)?.setOnClickListener(null)
            findViewById<AppCompatImageView>(R.id.btn_rotate)?.setOnClickListener(null)
        }
    }

    /**
     * Exibe o progresso por um modal, caso o arquivo esteja sendo compactado por ser muito grande.
     * @param show se é para mostrar ou dar dismiss no dialog.
     */
    private fun showCompressionProgress(show: Boolean) {
        if (show) DialogUtils.init().showProgress(this, getString(R.string.compressing_file))
        else DialogUtils.init().dismissProgress()
    }

    /**
     * Caso o tamanho do arquivo não tenha sido permitido, mostra um dialog de erro sobre o tamanho máximo permitido.
     */
    private fun onFileSizeLimitReached() {
        // Any open progress dialog is closed before the size error appears, so the two never
        // overlap.
        DialogUtils.init().dismiss()
        DialogUtils.init().showDialog(this, getString(R.string.text_file_maximum))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hide(findViewById(R.id.edit_message))
    }

    override fun onDestroy() {
        super.onDestroy()
        // References to the bitmap and Uri are dropped, and the watcher is detached from the
        // field.
        currentBitmap = null
        currentFile = null
        findViewById<TextInputEditText>(R.id.edit_message)?.removeTextChangedListener(watcher)
    }
}
