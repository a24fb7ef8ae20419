/*
 * Appends timestamped log lines to a file in the external cache directory, in dev or staging
 * builds only. Every level function takes the same path: outputNonvolatileLog formats the line and
 * posts it to a handler on a dedicated thread, which appends it to the file and counts lines.
 * initNonvolatileLog must run first, because it creates that thread, sets the file paths and
 * queues a count of the lines already saved. When the count reaches the limit, the file is renamed
 * to the old-log name and a fresh file starts.
 */
package com.au.meldario.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.au.meldario.application.HomeApp
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

/*
 * Log出力
 */
class DebugLog {
    companion object {
        private val TAG = "DebugLog"

        private const val MSG_LOG_INIT = 100
        private const val MSG_LOG_WRITE = 101
        /**
         * Line count at which the current file is rotated to OLD_LOG_FILE, so the log keeps the
         * current file plus one rotated file.
         */
        private const val MAX_LOG_LINE = 50000

        private const val LOG_FILE = "JCOM_HOME_jhome_prd.log"
        private const val OLD_LOG_FILE = "JCOM_HOME_jhome_prd_old.log"
        private var mLogPath: String? = null
        private var mOldLogPath: String? = null

        /**
         * Lines in the current file; after init it is changed only on the log thread, since
         * counting and writing both run there.
         */
        private var mLogLine: Long = 0
        private const val ENABLE_NONVOLATILE_LOG = true
        private lateinit var mLogHandler: Handler
        /**
         * All five levels write the same way, and the level itself is not recorded, only the tag
         * and the message.
         */
        fun e(tag: String?, msg: String?, th: Throwable? = null) {
            outputNonvolatileLog(tag, msg, th)
        }

        fun w(tag: String?, msg: String?, th: Throwable? = null) {
            outputNonvolatileLog(tag, msg, th)
        }

        fun d(tag: String?, msg: String?, th: Throwable? = null) {
            outputNonvolatileLog(tag, msg, th)
        }

        fun i(tag: String?, msg: String?, th: Throwable? = null) {
            outputNonvolatileLog(tag, msg, th)
        }

        fun v(tag: String?, msg: String?, th: Throwable? = null) {
            outputNonvolatileLog(tag, msg, th)
        }

        @Suppress("SameParameterValue")
        private fun debug(tag: String, msg: String, e: Throwable? = null) {
            // nop
        }

        fun initNonvolatileLog(context: Context) {
            if (HomeApp.getInstance().isDevOrStg()) {
                mLogPath = null
                mLogLine = 0
                // One HandlerThread handles messages in the order they were sent, so the count
                // from MSG_LOG_INIT is in place before any write queued after it.
                val thread = HandlerThread("log")
                thread.start()
                mLogHandler = object : Handler(thread.looper) {
                    override fun handleMessage(msg: Message) {
                        when (msg.what) {
                            MSG_LOG_INIT -> {
                                initLogFile()
                            }
                            MSG_LOG_WRITE -> {
                                writeLogFile(msg.obj as String)
                            }
                        }
                    }
                }
                // If externalCacheDir is null, the paths stay null and every later log call
                // returns early, so nothing is written.
                context.externalCacheDir?.also { dir ->
                    dir.absolutePath.also { path ->
                        mLogPath = "$path/$LOG_FILE"
                        mOldLogPath = "$path/$OLD_LOG_FILE"
                        // 保存したファイルの行数を取得
                        mLogHandler.sendMessage(mLogHandler.obtainMessage(MSG_LOG_INIT))
                    }
                }
            }
        }

        @Suppress("SameParameterValue")
        private fun outputNonvolatileLog(tag: String?, msg: String?, e: Throwable?) {
            // Null messages, and all calls in other builds, are dropped before any formatting.
            if (!HomeApp.getInstance().isDevOrStg() || msg == null) {
                return
            }
            // The paths are set only after mLogHandler exists, so this check also keeps calls away
            // from a handler that has not been created.
            if (mLogPath == null || mOldLogPath == null) {
                debug(TAG, "outputNonvolatileLog: logfile path is not set")
                return
            }

            val m = "$tag: ${addStackTraceStr(msg, e)}"
            if (ENABLE_NONVOLATILE_LOG) {
                // The timestamp is taken on the calling thread, so it records when the call
                // happened rather than when the write ran.
                val s = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(Date(System.currentTimeMillis()))
                mLogHandler.sendMessage(mLogHandler.obtainMessage(MSG_LOG_WRITE, "$s: $m"))
            }
        }

        @Suppress("SameParameterValue")
        private fun initLogFile() {
            var breader: BufferedReader? = null
            try {
                // Counts the existing lines so rotation continues from where an earlier session
                // stopped; a missing file raises an IOException and leaves the count unchanged.
                breader = BufferedReader(FileReader(mLogPath))
                var line = breader.readLine()
                while (line != null) {
                    mLogLine++
                    line = breader.readLine()
                }
            } catch (e: IOException) {
                debug(TAG, "initNonvolatileLog: error1", e)
            } finally {
                try {
                    breader?.close()
                } catch (e2: IOException) {
                    debug(TAG, "initNonvolatileLog: error2", e2)
                }
            }
            // Checked here as well, in case the saved file already holds MAX_LOG_LINE lines or
            // more.
            checkLogLine()
        }

        @Suppress("SameParameterValue")
        private fun writeLogFile(m: String) {
            var pwriter: PrintWriter? = null
            try {
                // Opens in append mode for every line and closes in finally, so each line is
                // flushed to the file before the next message.
                pwriter = PrintWriter(BufferedWriter(FileWriter(mLogPath, true)))
                pwriter.println(m)
                mLogLine++
            } catch (e: IOException) {
                debug(TAG, "outputNonvolatileLog: error", e)
            } finally {
                pwriter?.close()
            }
            checkLogLine()
        }

        @Suppress("SameParameterValue")
        private fun checkLogLine() {
            // Example: the 50,000th write makes mLogLine 50000, the current file replaces any old
            // file, and counting restarts at 0.
            if (mLogLine >= MAX_LOG_LINE && mLogPath != null && mOldLogPath != null) {
                val lastf = File(mLogPath!!)
                if (lastf.exists()) {
                    File(mOldLogPath!!).also { oldf ->
                        if (!oldf.exists() || oldf.delete()) {
                            // The counter resets only if the rename succeeds; otherwise every
                            // later write retries the rotation.
                            if (lastf.renameTo(oldf)) {
                                mLogLine = 0
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns the message unchanged when there is no throwable; otherwise it appends a newline
         * and the full stack trace text.
         */
        private fun addStackTraceStr(m: String?, e: Throwable?): String? {
            if (e == null) {
                return m
            }
            val swriter = StringWriter()
            val pwriter = PrintWriter(swriter)
            e.printStackTrace(pwriter)
            val s = swriter.toString()
            try {
                swriter.flush()
                swriter.close()
                pwriter.flush()
                pwriter.close()
            } catch (e1: IOException) {
                debug(TAG, "addStackTraceStr: error", e1)
            }
            return "$m\n$s"
        }
    }
}
