package app.privilio

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import logging.LogWriter

/**
 * Forwards log messages to a [Handler].
 */
class HandlerLogger(private val handler: Handler) : LogWriter {
    override fun log(level: Int, tag: String?, message: String) {
        // The level travels as msg.what and the message as msg.obj; handleMessage casts obj to
        // String.
        handler.sendMessage(handler.obtainMessage(level, message))
    }

    /**
     * A File based LogHandler
     */
    class FileLogHandler(
        looper: Looper,
        private val logFolder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int
    ) : Handler(looper) {
        private var writer: FileWriter? = null
        private var currentFile: File? = null
        private var fileIndex = 0


        /**
         * Create a new log file and ensure that there will be no more than
         * maxFileCount file in this folder
         */
        private fun createLogFile(folder: File, fileName: String): File {
            if (!folder.exists()) {
                folder.mkdirs()
            }

            // A maxFileCount of 0 turns off pruning.
            if (maxFileCount != 0) {
                val files = folder.listFiles()

                if (files != null) {
                    if (files.size >= maxFileCount) {
                        if (files.size > 1) {
                            // Files are sorted by name ascending, so deletion starts from the
                            // lowest names.
                            files.sortWith(FileNameComparator())
                        }

                        // Example: 5 files with maxFileCount 3 gives v = 2, so indices 0..2 are
                        // deleted. That leaves 2 files, plus the new one makes 3.
                        val v = files.size - maxFileCount
                        if (v >= 0) {
                            for (c in 0..v) {
                                files[c].delete()
                            }
                        }
                    }
                }
            }

            val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH")
            // make this log file
            val file =
                File(folder, dateFormat.format(Date()) + "." + fileIndex + ".txt")
            this.currentFile = file
            this.fileIndex++
            return file
        }

        /**
         * Returns the current writer, or closes it and opens a writer on a
         * new log file when there is no writer or file yet or the current
         * file has reached maxFileSize.
         *
         * @throws IOException if the log file is not able to open
         */
        @Throws(IOException::class)
        fun getWriter(): FileWriter {
            val writer = this.writer
            val currentFile = this.currentFile

            // Size is checked before writing, so a file can go past maxFileSize by up to one
            // message.
            if (writer == null || currentFile == null || currentFile.length() >= maxFileSize) {
                try {
                    if (this.writer != null) {
                        this.writer!!.close()
                    }
                } catch (e: Exception) {
                    // ignore close exception
                }

                val newFile = createLogFile(this.logFolder, "logs")
                // Append mode continues an existing file if the name already exists.
                this.writer = FileWriter(newFile, true)
                return this.writer!!
            } else {
                return writer
            }
        }

        override fun handleMessage(msg: Message) {
            val obj = msg.obj as String
            var writer: FileWriter? = null
            try {
                writer = this.getWriter()
                writer.append(obj)
                writer.flush()
            } catch (e: IOException) {
                // if we are unable to create or get a writer
                if (writer != null) {
                    // close the previous writer
                    try {
                        writer.flush()
                        writer.close()
                    } catch (e1: IOException) {
                        // ignore
                    }
                    // Clearing the writer makes the next message reopen through getWriter and
                    // start a new file.
                    this.writer = null
                }
            }
        }

        /**
         * Compare files based on fileName
         */
        class FileNameComparator : Comparator<File> {
            override fun compare(o1: File, o2: File): Int {
                return compareValues(o1.name, o2.name)
            }
        }
    }
}
