/*
 * Returns one flag per requested package name, in input order, telling whether that package is
 * installed.
 */
package com.eldedor.app.core.helper

import android.content.Context

fun Context.isAppInstalled(packages: List<String>): BooleanArray {
    // A null package manager or list leaves every flag true.
    val result = BooleanArray(size = packages.size) { true }

    val packageNames = packageManager?.getInstalledPackages(0)
        ?.map { it.packageName }?.toSet()
    packageNames?.apply {
        packages.forEachIndexed { index, packageName ->
            if (!contains(packageName)) {
                result[index] = false
            }
        }
    }
    return result
}
