/*
 * Lets fragments in this package show a request failure through showFailure.
 */
package com.eldarel.partner.utils

import androidx.fragment.app.Fragment
import app.datasource.remote.RemoteResult
import app.util.showFailure

fun Fragment.showError(failure: RemoteResult.Failure) = showFailure(failure)
