/*
 * Compose text helpers: one styles each occurrence of a substring, the other shows an expiry date
 * in the device's date format.
 */
package app.ui.text

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * [text] with [style] laid over every place [highlight] occurs in it; an empty or absent
 * highlight leaves the text plain.
 */
fun highlightedText(text: String, highlight: String, style: SpanStyle): AnnotatedString =
    buildAnnotatedString {
        append(text)
        // Without this return, an empty highlight would match at the same index forever.
        if (highlight.isEmpty()) return@buildAnnotatedString
        var start = text.indexOf(highlight)
        while (start >= 0) {
            addStyle(style, start, start + highlight.length)
            // The search resumes after the match, so matches never overlap: in "aaa" only 0 to 2
            // of "aa" is styled.
            start = text.indexOf(highlight, start + highlight.length)
        }
    }

/**
 * A LIMITED_DEAL expiry date ("dd/MM/yyyy", e.g. 31/12/2030) written the way the device shows
 * dates. A date that does not parse is shown as the config gives it; none gives "".
 */
fun formatExpirationDate(context: Context, expiryDate: String?): String {
    if (expiryDate.isNullOrEmpty()) return ""
    val date =
        try {
            // Parsing is lenient by default, so 31/02/2030 rolls over to 3 March 2030 instead of
            // failing.
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(expiryDate)
        } catch (e: Exception) {
            null
        } ?: return expiryDate
    return DateFormat.getMediumDateFormat(context).format(date)
}
