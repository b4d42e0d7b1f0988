package app.ui.common.deeplink

import android.net.Uri

/** Posted on EventBus when a push carrying a deep link arrives; [uri] is the link. */
data class DeepLinkEvent(val uri: Uri)
