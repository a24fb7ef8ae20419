/*
 * Background thread that copies logcat lines for this process into DebugLog.txt in the app's
 * external documents directory. Each run appends to any existing file. It starts logcat with time
 * stamps, keeps lines containing its own process id, and flushes after each write. Another thread
 * stops it by setting isEnd, which is volatile so the loop sees the change.
 */
package com.au.meldario.tmp

import android.content.Context
import android.os.Environment
import com.au.meldario.util.DebugLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class WriteLogcatFileThread(val context: Context) : Thread() {
    var path: File? = null

    var file: File? = null

    @Volatile
    var isEnd = false

    private val fileName = "DebugLog.txt"

    override fun run() {
        path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val pid = android.os.Process.myPid().toString()
        var process: Process? = null
        try {
            file = File(path, fileName)

            process = Runtime.getRuntime().exec(arrayOf("logcat", "-v", "time"))
            BufferedReader(InputStreamReader(process.inputStream), 1024).use { bufferedReader ->
                FileOutputStream(file, true).use { fileOutputStream ->
                    BufferedWriter(OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8)).use { bufferedWriter ->
                        while( !isEnd) {
                            // readLine blocks until a line arrives, so isEnd is checked only
                            // between lines. A null (end of stream) or empty line sleeps 200 ms
                            // and retries.
                            val line = bufferedReader.readLine()
                            if (line != null && line.isNotEmpty()) {
                                // 自プロセスのログのみ書き出す
                                if (line.contains(pid)) {
                                    bufferedWriter.write(line + "\n")
                                    // Flushing per line keeps the file current even if the thread
                                    // ends abruptly.
                                    bufferedWriter.flush()
                                }
                            } else {
                                try {
                                    sleep(200)
                                } catch (e: InterruptedException) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.d("writeLogcat", "error!!!!")
            e.printStackTrace()
            // The failure is logged and rethrown, and finally still destroys the logcat process on
            // every exit path.
            throw e
        } finally {
            process?.destroy()
        }
    }
}
