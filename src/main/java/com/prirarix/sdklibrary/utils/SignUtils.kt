/*
 * Computes a SHA-1 hex fingerprint of the app's signing certificate in two ways. One reads it
 * synchronously from PackageManager. The other opens the installed APK through the native openAt
 * call and reads the certificate from its META-INF signature block, asynchronously. Both hash the
 * encoded X.509 certificate, so the same signer gives the same hex string. The native library
 * loads when the object is first initialised, which is before openAt can be called. The
 * asynchronous path reports through SignCallback on the main dispatcher, passing null when no
 * certificate could be read.
 */
package com.prirarix.sdklibrary.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.ParcelFileDescriptor

import com.facebook.appevents.internal.AppEventUtility

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SignUtils {

    init {
        System.loadLibrary("Check")
    }

    @JvmStatic
    fun getSVCAppSignatureSHA1(context: Context, callback: SignCallback) {
        try {
            // The APK read runs on an IO coroutine, so this method returns at once and the result
            // arrives later through the callback.
            CoroutineScope(Dispatchers.IO).launch {
                val md = MessageDigest.getInstance("SHA1")
                // Read the bytes of the APK signing certificate directly from the APK file
                val bytes = readSignatureBytes(context)
                if (bytes != null) {
                    md.update(bytes)
                    val digest: ByteArray = md.digest()
                    withContext(Dispatchers.Main) {
                        callback.onResponse(AppEventUtility.bytesToHex(digest))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.onResponse(null)
                    }
                }
            }
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            callback.onResponse(null)
        }
    }

    private external fun openAt(path: String): Int

    /**
     * Returns the DER bytes of the first certificate found. It returns null if the file can't be
     * opened, no matching entry exists, or parsing fails.
     */
    private fun readSignatureBytes(context: Context): ByteArray? {
        val fd: ParcelFileDescriptor
        try {
            // adoptFd takes ownership of the raw descriptor from openAt, so the use block below
            // closes it. Any failure at this step returns null.
            fd = ParcelFileDescriptor.adoptFd(openAt(context.packageResourcePath))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Read the ZIP archive and find the "META-INF/*.RSA", "*.DSA" or "*.EC" signature block,
        // then read the X.509 certificate from it.
        try {
            fd.use { apk -> ZipInputStream(BufferedInputStream(FileInputStream(apk.fileDescriptor))).use { jar ->
                var entry: ZipEntry? = jar.nextEntry
                // Entries are walked in archive order and the first matching signature block is
                // used; any later ones are ignored.
                while (entry != null) {
                    if (entry.name.startsWith("META-INF/")
                            && (entry.name.endsWith(".RSA") || entry.name.endsWith(".DSA") || entry.name.endsWith(".EC"))
                    ) {
                        val certFactory = CertificateFactory.getInstance("X509")
                        // ZipInputStream yields only the current entry's bytes, so the factory
                        // parses just this block. Returning from inside use still closes both
                        // streams.
                        val signature = certFactory.generateCertificate(BufferedInputStream(jar)) as X509Certificate
                        return signature.encoded
                    }
                    entry = jar.nextEntry
                }
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * On API 28 and above this uses signing-certificate info, and below that the older signatures
     * field. Only the first signer is hashed. Null is returned when there are no signers or the
     * lookup throws.
     */
    fun getAppSignatureSHA1(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo
            val signers: Array<Signature>
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                )
                signers = packageInfo.signingInfo!!.apkContentsSigners
            } else {
                packageInfo = packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNATURES
                )
                signers = packageInfo.signatures!!
            }
            val messageDigest = MessageDigest.getInstance("SHA1")
            if (signers.isNotEmpty()) {
                val signature = signers[0]
                messageDigest.update(signature.toByteArray())
                val bytes = messageDigest.digest()
                return AppEventUtility.bytesToHex(bytes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }
}
