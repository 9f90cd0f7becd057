/*
 * Drives the menu and toolbars of a single cloud-drive file preview screen. It tells the base
 * delegate which file is selected (the activity's preview object), which menu resource and items
 * to show, and which view model does the work. It then handles the chosen item: showing details,
 * sending the file to an external image editor, rotating the displayed image, or starting a
 * download. Rotation of animated images keeps state in rotationAngle between taps. updateToolbar
 * shows or hides the top and bottom toolbars from toolbarVisible and the current screen width.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.databinding.FragmentCloudDrivePreViewBinding;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DrivePreViewActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DrivePreViewModel;
import com.hihonor.hncloud.drive.ui.widget.image.FileViewerImageView;
import com.hihonor.hncloud.ui.BaseVMFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class DrivePreViewMenuDelegate extends BaseDriveFileMenuDelegate {

    public final DrivePreViewActivity activity;

    /**
     * Creates the DrivePreViewModel on first use from the activity's ViewModelStore and factory,
     * so the delegate shares the activity's view model instance.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Read by updateToolbar. It starts true, so the toolbars show until something clears it.
     */
    public boolean toolbarVisible;
    /**
     * Running rotation in degrees, used only for animated (GIF) previews. Still images are rotated
     * in their pixels instead.
     */
    public float rotationAngle;

    public DrivePreViewMenuDelegate(DrivePreViewActivity activity) {
        this.activity = activity;
        this.viewModelLazy = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DrivePreViewModel.class), activity::getViewModelStore, activity::getDefaultViewModelProviderFactory, activity::getDefaultViewModelCreationExtras);
        this.toolbarVisible = true;
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final BaseDriveFileActivity getActivity() {
        return this.activity;
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final List getFileList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RequestParams(R.string.drive_rotation, null, null, this, 6));
        arrayList.add(new RequestParams(R.string.move, null, null, this, 6));
        arrayList.add(new RequestParams(R.string.rename, null, null, this, 6));
        arrayList.add(new RequestParams(R.string.download, null, null, this, 6));
        arrayList.add(new RequestParams(R.string.other_applications_open, null, null, this, 6));
        return arrayList;
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_drive_preview);
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final List getSelectedFiles() {
        // The selection is the single file being previewed. Null is returned when none is set, and
        // the download branch treats that as an empty selection.
        CloudDriveFileUIEntity cloudDriveFileUIEntity = this.activity.previewObject;
        if (cloudDriveFileUIEntity != null) {
            return kotlin.collections.CollectionsKt.listOf(cloudDriveFileUIEntity);
        }
        return null;
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final BaseDriveFileViewModel getViewModel() {
        return (DrivePreViewModel) this.viewModelLazy.getValue();
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final ArrayList createToolbarItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RequestParams(R.string.share, Integer.valueOf(R.drawable.icsvg_public_toolbar_share), null, this, 4));
        arrayList.add(new RequestParams(R.string.copy, Integer.valueOf(R.drawable.icsvg_public_toolbar_copy), null, this, 4));
        arrayList.add(new RequestParams(R.string.delete, Integer.valueOf(R.drawable.icsvg_public_toolbar_delete), null, this, 4));
        return arrayList;
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final void onMenuItemSelected(int i) {
        // The base delegate sees every id first. The branches below compare the same id against
        // both R.id and R.string values.
        super.onMenuItemSelected(i);
        DrivePreViewActivity drivePreViewActivity = this.activity;
        // The narrow-screen and wide-screen detail entries both lead to the same file-detail view.
        if (i == R.id.item_preview_wide || i == R.id.item_preview) {
            showFileDetail();
            return;
        }
        if (i == R.string.drive_edit) {
            CloudDriveFileUIEntity cloudDriveFileUIEntity = drivePreViewActivity.previewObject;
            LogUtils.logConcat("edit cachePath ", cloudDriveFileUIEntity != null ? cloudDriveFileUIEntity.getCachePath() : null, "DrivePreViewMenuDelegate");
            CloudDriveFileUIEntity cloudDriveFileUIEntity2 = drivePreViewActivity.previewObject;
            // Without a preview object, a failed-edit click event is still reported, with an empty
            // localId, before returning.
            if (cloudDriveFileUIEntity2 == null) {
                DriveLogger.logWarn("DrivePreViewMenuDelegate", "edit item is null");
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("localId", "");
                linkedHashMap.put("fileCategory", "IMAGE");
                linkedHashMap.put("edit", "1");
                linkedHashMap.put("openResult", "fail");
                linkedHashMap.put("failMeg", "edit item is null");
                BiClickReporter.reportEvent("DrivePreViewActivity", "drive_file_click", linkedHashMap);
                return;
            }
            String cachePath = cloudDriveFileUIEntity2.getCachePath();
            Preconditions2.checkNotNullParameter(cachePath, "filePath");
            File file = new File(cachePath);
            // The authority must match a FileProvider the app declares. getUriForFile throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths.
            Uri uriForFile = FileProvider.getUriForFile(drivePreViewActivity, drivePreViewActivity.getPackageName() + ".provider", file);
            Preconditions2.checkNotNull(uriForFile);
            Intent intent = new Intent("android.intent.action.EDIT");
            intent.setDataAndType(uriForFile, "image/");
            // Flags 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and
            // FLAG_GRANT_WRITE_URI_PERMISSION. They let the editor open the content URI and write
            // back to it.
            intent.addFlags(1);
            intent.addFlags(2);
            // Restricting the intent to one package sends it straight to that app rather than to
            // any handler of the edit action.
            intent.setPackage("com.hihonor.photos");
            ActivityLauncher.launchForResult(drivePreViewActivity, intent, 0);
            // The success event is reported once the launch call returns. It records the file's
            // localId.
            String localId = cloudDriveFileUIEntity2.getLocalId();
            Preconditions2.checkNotNullParameter(localId, "localId");
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            linkedHashMap2.put("localId", localId);
            linkedHashMap2.put("fileCategory", "IMAGE");
            linkedHashMap2.put("edit", "1");
            linkedHashMap2.put("openResult", "success");
            linkedHashMap2.put("failMeg", "");
            BiClickReporter.reportEvent("DrivePreViewActivity", "drive_file_click", linkedHashMap2);
            return;
        }
        if (i == R.string.drive_rotation) {
            BaseVMFragment baseVMFragment = drivePreViewActivity.previewFragment;
            // If the preview fragment was never set, the branch ends in an exception instead of
            // rotating anything.
            if (baseVMFragment == null) {
                Preconditions2.throwUninitializedProperty("cloudDrivePreViewFragment");
                throw null;
            }
            FileViewerImageView fileViewerImageView = ((FragmentCloudDrivePreViewBinding) baseVMFragment.getBinding()).imageView;
            Drawable drawable = fileViewerImageView.getDrawable();
            // GIFs are turned by an animation, still images by redrawing a rotated bitmap
            if (drawable instanceof GifDrawable) {
                float f = this.rotationAngle;
                // The angle wraps to 0 at the start of the tap that follows a full turn. After
                // four taps it stands at 360, so the fifth tap animates from 0 to 90 instead of
                // from 360 to 450.
                if (f == 360.0f) {
                    this.rotationAngle = 0.0f;
                }
                float f2 = 90;
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5/0.5 turns the view around its
                // own centre.
                Animation rotateAnimation = new RotateAnimation(this.rotationAngle, this.rotationAngle + f2, 1, 0.5f, 1, 0.5f);
                // Without fill-after the view would snap back to 0 degrees when the animation
                // ends. Each new animation starts from the stored angle, so successive quarter
                // turns look continuous.
                rotateAnimation.setFillAfter(true);
                fileViewerImageView.startAnimation(rotateAnimation);
                this.rotationAngle += f2;
                return;
            }
            // Still images get a new bitmap rotated 90 degrees from the current one, so repeated
            // taps accumulate with no stored angle. Other drawable types are left as they are.
            if (drawable instanceof BitmapDrawable) {
                Drawable drawable2 = fileViewerImageView.getDrawable();
                if (drawable2 != null) {
                    Bitmap bitmap = ((BitmapDrawable) drawable2).getBitmap();
                    // A recycled bitmap cannot be read, so rotation stops here with an error log.
                    if (bitmap.isRecycled()) {
                        Logger.logErrorWithThrowable("Drive_".concat("DrivePreViewMenuDelegate"), "rotate bitmap is recycle", null);
                        return;
                    }
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        // If creating the rotated copy throws, bitmap still refers to the
                        // original. The view then receives the unrotated image again.
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap = createBitmap;
                    } catch (Exception e) {
                        if (Log.isLoggable("TransformationUtils", 6)) {
                            Log.e("TransformationUtils", "Exception when trying to orient image", e);
                        }
                    }
                    fileViewerImageView.setImageDrawable(new BitmapDrawable(bitmap));
                }
            }
        } else if (i == R.string.download) {
            BaseDriveFileViewModel baseDriveFileViewModel = (DrivePreViewModel) this.viewModelLazy.getValue();
            // The selected entities are reduced to their localIds. A null selection becomes an
            // empty list, and the download call and its click event still go through.
            List selectedFiles = getSelectedFiles();
            List localIds;
            if (selectedFiles != null) {
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(selectedFiles, 10));
                localIds = arrayList;
                for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) selectedFiles) {
                    arrayList.add(entity.getLocalId());
                }
            } else {
                localIds = EmptyList.INSTANCE;
            }
            baseDriveFileViewModel.downloadSelectedFile(localIds, false);
            BiClickReporter.reportEvent("DrivePreViewActivity", "menu_drive_download", null);
        }
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final void refreshView() {
        DrivePreViewActivity drivePreViewActivity = this.activity;
        drivePreViewActivity.getClass();
        PageTracker.trackPage("DrivePreViewActivity", kotlin.collections.MapsKt.mapOf(new Pair("pageSource", "menu_drive_move")));
        drivePreViewActivity.getClass();
        PageTracker.trackEvent("DrivePreViewActivity", "DriveShowRenameEntrance", "");
    }

    @Override // unnamed.BaseDriveFileMenuDelegate
    public final void updateToolbar() {
        if (this.toolbarVisible) {
            HwToolbar hwToolbar = this.hwToolbar;
            if (hwToolbar != null) {
                hwToolbar.setVisibility(0);
                // Example: on a wide screen, isWideScreen is true, so the narrow group is hidden,
                // the wide group is shown, and the bottom toolbar below gets visibility 8 (GONE).
                boolean isWideScreen = ScreenLayoutUtils.isWideScreen(CommonUtils4.context);
                boolean z = !isWideScreen;
                int i = R.id.menu_group_narrow;
                Menu menu2 = hwToolbar.getMenu();
                // A toolbar without an inflated menu is only logged, and the next group and the
                // bottom toolbar are still updated.
                if (menu2 != null) {
                    menu2.setGroupVisible(i, z);
                } else {
                    DriveLogger.logDebug("ViewUtils", "setMenuGroupVisible: hwToolbar.menu is null");
                }
                int i2 = R.id.menu_group_wide;
                Menu menu3 = hwToolbar.getMenu();
                if (menu3 != null) {
                    menu3.setGroupVisible(i2, isWideScreen);
                } else {
                    DriveLogger.logDebug("ViewUtils", "setMenuGroupVisible: hwToolbar.menu is null");
                }
            }
            View view = this.bottomToolbar;
            if (view != null) {
                view.setVisibility(!ScreenLayoutUtils.isWideScreen(CommonUtils4.context) ? 0 : 8);
                return;
            }
            return;
        }
        HwToolbar hwToolbar4 = this.hwToolbar;
        if (hwToolbar4 != null) {
            hwToolbar4.setVisibility(8);
        }
        View view2 = this.bottomToolbar;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }
}
