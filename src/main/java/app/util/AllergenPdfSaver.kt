/*
 * Saves a Retrofit response body as Allergens.pdf in a DOMPDF folder under the public Documents
 * directory, then hands the file to a PDF viewer. savePdf streams the body to disk and calls
 * openPdf only after the whole body has been written. openPdf rebuilds the same folder and file
 * name on its own, so both methods must keep that path in step.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response

object AllergenPdfSaver {
    fun savePdf(activity: Activity, response: Response<ResponseBody>) {
        var file: File
        var fileReader: InputStream? = null
        val fileSize = response.body()
        // The catch-all below only logs under the tag "saveFile", so callers get no sign that
        // saving failed.
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            val storeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/DOMPDF"
            var fileSizeDownloaded: Long = 0
            file = File(storeDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            // Any earlier Allergens.pdf is overwritten, because the output stream below opens with
            // append set to false.
            file = File(file, "Allergens.pdf")
            file.createNewFile()
            fileReader = fileSize?.byteStream()
            FileOutputStream(file, false).use { outputStream ->
                val buffer = ByteArray(1048576)

                while (true) {
                    // A null body leaves fileReader null, which ends the loop at once and leaves
                    // an empty file.
                    val read = fileReader?.read(buffer) ?: break
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                    fileSizeDownloaded += read.toLong()
                }
                if (fileSize != null) {
                    // Example: a body reporting 2,500,000 bytes needs at least three reads of up
                    // to 1,048,576 bytes each, and the viewer opens only if their sum equals that
                    // length.
                    if (fileSizeDownloaded == fileSize.contentLength()) {
                        openPdf(activity)
                    }
                }
                outputStream.flush()
            }
        } catch (e: Exception) {
            Log.e("saveFile", e.toString())
        } finally {
            // Closes the body's stream whether writing succeeded or threw.
            fileReader?.close()
        }
    }

    private fun openPdf(context: Context) {
        val storeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/DOMPDF"
        val receiveFile = File(storeDir, "Allergens.pdf")
        // FileProvider turns the file into a content URI; the authority must match a provider
        // declared for the app, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(context, "app.example.provider", receiveFile)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Lets the receiving viewer read the content URI without its own storage access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no installed app handles application/pdf, the user sees a short toast instead
            // of a crash.
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show()
        }
    }
}
