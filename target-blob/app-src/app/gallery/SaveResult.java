package app.gallery;

/**
 * What util.CommonUtils.saveToGallery comes to: Saved, PermissionRequired or app.payment.SaveFailed.
 */
public interface SaveResult {
}
