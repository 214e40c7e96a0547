/*
 * The buffering dialog of the featured tab: shown with its animation, hidden with it stopped.
 */
package com.fenvaro.ellatia.ui.featured

import app.animation.LoadingDialog

fun LoadingDialog.showLoading() = showAnimated()

fun LoadingDialog.hideLoading() = cancelAndDismiss()
