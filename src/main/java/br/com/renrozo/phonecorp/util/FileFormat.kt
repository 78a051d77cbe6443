package br.com.renrozo.phonecorp.util

/**
 * The kind of a library file, told by its extension; it picks the icon and how the file opens.
 */
enum class FileFormat {
    FILE_AUDIO,
    FILE_COMPRESSED,
    FILE_IMAGE,
    FILE_PDF,
    FILE_SLIDE,
    FILE_SPREAD_SHEET,
    FILE_TEXT_DOCUMENT,
    FILE_VIDEO,
    FILE_LINK,
    FILE_OTHER
}

/**
 * The format of a file extension (case-insensitive); an unknown or null extension is FILE_OTHER.
 */
fun format(extension: String?): FileFormat {
    return when (extension?.lowercase()) {
        "mp3", "wav" -> FileFormat.FILE_AUDIO
        "7z", "rar", "zip" -> FileFormat.FILE_COMPRESSED
        "ai", "bmp", "eps", "gif", "jpg", "jpeg", "png", "psd", "svg", "tif", "tiff" -> FileFormat.FILE_IMAGE
        "pdf" -> FileFormat.FILE_PDF
        "pps", "ppsx", "ppt", "pptx" -> FileFormat.FILE_SLIDE
        "xls", "xlsx" -> FileFormat.FILE_SPREAD_SHEET
        "doc", "docx", "txt" -> FileFormat.FILE_TEXT_DOCUMENT
        "3gp", "avi", "flv", "mov", "mp4", "mpe", "mpg", "mpeg", "wmv" -> FileFormat.FILE_VIDEO
        "lnk" -> FileFormat.FILE_LINK
        else -> FileFormat.FILE_OTHER
    }
}
