/*
 * Computes a file's MD5 digest as uppercase hexadecimal text, returning null when the file cannot
 * be opened or read.
 */
package com.taldetia.rohanpda.utility

import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

object FileHelper {

    fun fileToMD5(filePath: String): String? {
        var inputStream: InputStream? = null
        return try {
            inputStream = FileInputStream(filePath)
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var numRead = 0
            // The loop ends when read returns -1 at end of stream; a read of 0 adds nothing.
            while (numRead != -1) {
                numRead = inputStream.read(buffer)
                if (numRead > 0) digest.update(buffer, 0, numRead)
            }
            val md5Bytes = digest.digest()
            convertHashToString(md5Bytes)
        } catch (e: Exception) {
            null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun convertHashToString(md5Bytes: ByteArray): String {
        var returnVal = ""
        for (i in md5Bytes.indices) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0A gives 10a, then 0a.
            returnVal += Integer.toString((md5Bytes[i].toInt() and 0xff) + 0x100, 16).substring(1)
        }
        return returnVal.uppercase()
    }

}
