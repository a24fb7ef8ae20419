/*
 * Stores product photos as .jpeg files in the app cache, under directories named
 * id/childDir/photoType, and returns them as file Uris, File objects or paths. Every per-type
 * method resolves its directory through getCacheDir, which builds the path from the toString of
 * ChildDir and PhotoType and creates it when missing. Images come in two ways: cacheImageAndGetUri
 * decodes raw bytes and re-encodes them, while copyImageAndGetPath copies a content Uri byte for
 * byte into one fixed-name file. resizedImage separately turns bytes or a file into a Bitmap that
 * is rotated or flipped per its EXIF orientation and limited to MAX_SIZE on the longer side. All
 * state lives on disk; the companion holds no mutable fields.
 */
package com.au.meldario.presentation.screen.denka

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.au.meldario.application.HomeApp
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import java.util.Stack

class ProductImageCacheManager {
    companion object {

        /**
         * Longest side in pixels that resizedImage lets through; a larger image is scaled so that
         * its longer side becomes exactly this.
         */
        val MAX_SIZE = 1920
        /**
         * Base name of the single file that copyImageAndGetPath writes in each directory, so each
         * copy overwrites the previous one.
         */
        val dummyFileName = "dummy"

        /**
         * Creates the directory on demand, so even read-only callers leave it behind on disk.
         */
        private fun  getCacheDir(childDir: ChildDir,photoType: PhotoType, id: String) : File {
            val file = File(HomeApp.getInstance().cacheDir, createCachePath(childDir,photoType, id))
            if(!file.exists()){
                file.mkdirs()
            }
            return file
        }

        /**
         * For id 42 and PhotoType.RECEIPT this gives 42/<childDir text>/receipt, because
         * PhotoType.toString lowercases the name.
         */
        private fun createCachePath(childDir: ChildDir,photoType: PhotoType, id: String)
                = id + "/" + childDir + "/" + photoType


        fun cacheImageAndGetUri(childDir: ChildDir,photoType: PhotoType, id: String, fileName: String?, data: ByteArray): Uri {

            val path = getCacheDir(childDir,photoType, id)
            if (!path.exists()) {
                path.mkdirs()
            }

            // Without a name, the current time in milliseconds becomes the name, so two calls
            // within the same millisecond write to the same file.
            val cacheFileName = if(fileName.isNullOrEmpty()) {
                Calendar.getInstance().time.time.toString() + ".jpeg"
            }
            else{
                "$fileName.jpeg"
            }

            val cacheFile = File(path, cacheFileName)
            // Decodes the bytes and re-encodes them as JPEG at quality 80, replacing any file of
            // the same name.
            FileOutputStream(cacheFile).use {
                val bitmap = BitmapFactory.decodeByteArray(data,0,data.count())
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }
            return Uri.fromFile(cacheFile)
        }

        /**
         * Returns null for a null or empty name, or when no file with that name exists.
         */
        fun getCacheFileUri(childDir: ChildDir,photoType: PhotoType, id: String, fileName: String?): Uri? {
            val path = getCacheDir(childDir,photoType, id)
            if (!fileName.isNullOrEmpty()) {
                if (!path.exists()) {
                    return null
                }

                val cacheFile = File(path, "$fileName.jpeg")
                if (cacheFile.exists()) {
                    return Uri.fromFile(cacheFile)
                }
            }
            return null

        }

        /**
         * Picks the last entry returned by listFiles, whose order the File API does not guarantee,
         * and returns null if the directory is empty.
         */
        fun getCacheFirstFileUri(childDir: ChildDir,photoType: PhotoType, id: String): Uri? {
            val path = getCacheDir(childDir,photoType, id)
            if (!path.exists()) {
                return null
            }
            val fileStack = path.listFiles()
            val file = fileStack.lastOrNull() ?: return null
            if (file.exists()){
                return Uri.fromFile(file)
            }
            return null
        }

        fun deleteImage(childDir: ChildDir,photoType: PhotoType, id: String, fileName: String?) {
            if (!fileName.isNullOrEmpty()) {

                val cacheFile = File(getCacheDir(childDir,photoType, id), "$fileName.jpeg")
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }
            }else{
                val path = getCacheDir(childDir,photoType, id)
                if(path.exists()){
                    val fileStack = path.listFiles()
                    val file = fileStack.lastOrNull()
                    if(file?.exists() == true){
                        file.delete()
                    }

                }
            }
        }

        fun getCacheFile(childDir: ChildDir,photoType: PhotoType, id: String, fileName: String?): File? {
            val path = getCacheDir(childDir,photoType, id)
            if (!path.exists()) {
               return null
            }
            // The File is returned whether or not it exists, and a null fileName gives the name
            // null.jpeg.
            return File(path, "$fileName.jpeg")
        }
        fun findChildDirFiles(id:String, childDir: ChildDir, otherPath:String? = null):List<File>{
            val fileList = ArrayList<File>()
            val stack = Stack<File>()
            // The root is cacheDir/id/childDir, optionally extended by otherPath; if the root is a
            // plain file, it alone is returned.
            stack.add(if(otherPath==null){
                File(HomeApp.getInstance().baseContext.cacheDir,"${id}/${childDir}")
            }else{
                File(HomeApp.getInstance().baseContext.cacheDir,"${id}/${childDir}/${otherPath}")
            })
            // ディレクトリを深さ優先でたどり、ファイルのみを集める
            while(!stack.isEmpty()){
                val file = stack.pop()
                if(file.isFile){
                    fileList.add(file)
                }
                if(file.isDirectory){
                    // Files come back in reverse push order, so the list order follows listFiles
                    // and is not sorted.
                    for(child in file.listFiles()!!){
                        stack.push(child)
                    }
                }
            }
            return fileList
        }


        fun deleteImage(filePath: String) {
            File(filePath).apply {
                if (this.exists()) {
                    this.delete()
                }
            }
        }

        fun copyImageAndGetPath(srcUri:Uri,childDir: ChildDir,photoType: PhotoType, id: String):String?{
            val context =  HomeApp.getInstance().baseContext
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(srcUri)
                val path = getCacheDir(childDir,photoType, id)
                if (!path.exists()) {
                    path.mkdirs()
                }
                // The fixed name means only the latest copy survives per id, childDir and
                // photoType.
                val cacheFile = File(path, "$dummyFileName.jpeg")
                outputStream = FileOutputStream(cacheFile)
                val buffer = ByteArray(1024 * 1024)
                while(true){
                    // A null stream from the resolver makes this !! throw, which lands in the
                    // catch below like any I/O failure.
                    val len = inputStream!!.read(buffer, 0, buffer.count())
                    if(len<=0) break
                    outputStream.write(buffer, 0, len)
                }
                inputStream.close()
                outputStream.close()
                return cacheFile.absolutePath
            }catch (e:Exception){
                Toast.makeText(context, "画像情報の取得に失敗しました", Toast.LENGTH_SHORT).show()
                return null
            } finally {
                inputStream?.close()
                outputStream?.close()
            }

        }


        fun resizedImage(
            data: ByteArray?,
            filePath: String?
        ): Bitmap? {

            val options = BitmapFactory.Options()
            // Bytes take precedence over the file; with both null, decodeFile returns null and so
            // does this method. Decoding fills options.outWidth and outHeight, which are used
            // below.
            val bitmap = if (data == null) {
                BitmapFactory.decodeFile(filePath, options) ?: return null
            } else {
                BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: return null
            }

            // The orientation comes from the file whenever filePath is set, even when the bitmap
            // itself was decoded from data.
            val orientation = if(filePath != null) ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) else
            {
                val inputStream: InputStream = ByteArrayInputStream(data)
                ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            }

            val matrix = Matrix()
            val width = options.outWidth.toFloat()
            val height = options.outHeight.toFloat()

            // NORMAL, UNDEFINED and any other value leave the identity matrix; the rotations pivot
            // on the centre, and createBitmap shifts the result back to the origin.
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> {

                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(90f, width / 2, height / 2)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(180f, width / 2, height / 2)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.postScale(1f, -1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(270f, width / 2, height / 2)
                    matrix.postScale(1f, -1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(90f, width / 2, height / 2)
                    matrix.postScale(1f, -1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(270f, width / 2, height / 2)
                }
            }

            // For 4032x3024 the ratio is 4032/1920 = 2.1, so the scale is 1/2.1 and the output is
            // 1920x1440; an image of exactly 1920 on a side keeps ratio 1.
            val ratio = if ((options.outWidth <= MAX_SIZE) && (options.outHeight <= MAX_SIZE)) {
                1.0f
            } else {
                val w =  if (options.outWidth > options.outHeight) options.outWidth.toFloat() else options.outHeight.toFloat()
                (w / MAX_SIZE)
            }

            if (ratio > 1.0f) {
                matrix.postScale(1 / ratio, 1 / ratio)
            }
            // createBitmap sizes the output to the transformed bounds, so with ROTATE_90 the same
            // 4032x3024 image comes out as 1440x1920; filter true smooths the scaling.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                (width / 1.0f).toInt(),
                (height / 1.0f).toInt(),
                matrix,
                true
            )
        }
    }
}
