package app.gallery

/** The image is in the gallery. */
object Saved : SaveResult

/** Saving needs the storage permission first (before Android 10). */
object PermissionRequired : SaveResult
