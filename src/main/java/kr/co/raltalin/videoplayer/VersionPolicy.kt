package kr.co.raltalin.videoplayer

import android.content.Context
import logging.Logger2

/**
 * Compares the installed version with the one the intro config asks for.
 */
object VersionPolicy {
    /**
     * 1: a newer major version is required, 2: a newer minor version is required (both force the
     * update), 3: a newer patch exists (the update is offered), 0: up to date or no version given.
     */
    fun checkVersion(context: Context, remoteVersion: String?): Int {
        val remote = parse(remoteVersion) ?: return 0
        val installed = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }
        val local = parse(installed) ?: return 0
        return when {
            remote[0] != local[0] -> if (remote[0] > local[0]) 1 else 0
            remote[1] != local[1] -> if (remote[1] > local[1]) 2 else 0
            remote[2] > local[2] -> 3
            else -> 0
        }
    }

    /** "3.18.0" gives [3, 18, 0]; missing parts count as 0. */
    private fun parse(version: String?): IntArray? {
        if (version.isNullOrBlank()) return null
        val parts = version.trim().split(".")
        val numbers = IntArray(3)
        for (i in 0 until minOf(3, parts.size)) {
            numbers[i] = parts[i].takeWhile { it.isDigit() }.toIntOrNull() ?: return null
        }
        return numbers
    }
}
