package network

import okhttp3.MultipartBody

/** Plain-text parts of the AI server's multipart requests (zoom_factor, image_id, style_id ...). */
object FormParts {

    /** A form field [name] with the text [value]. */
    @JvmStatic
    fun create(name: String, value: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, value)
}
