/*
 * Turns values observed from the activity's view model into dialogs for a BaseDriveFileActivity.
 * invoke switches on the type fixed at construction, casts its argument to the type that branch
 * expects, and then builds, shows and wires up one dialog; for most branches a null value just
 * ends the call. Branches 0 to 8 cover a file detail sheet, a local-space warning, mobile-network
 * upload and download tips, a soft-delete confirmation, a rename prompt, folder and file copy/move
 * conflicts, a download progress dialog and a file-type chooser for a Uri, and any other type
 * handles a dialog-check state. Several branches store their dialog in a field of the activity and
 * check that field first, so no second dialog opens while the first is still showing. Branches
 * that inflate a layout look up required views in a fixed order and throw NullPointerException
 * naming the first absent ID.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel;
import com.hihonor.hncloud.drive.databinding.DialogFileConflictBinding;
import com.hihonor.hncloud.drive.databinding.DialogFolderConflictBinding;
import com.hihonor.hncloud.drive.databinding.DialogSoftRecycleBinding;
import com.hihonor.hncloud.drive.databinding.ItemCopyMoveDetailBinding;
import com.hihonor.hncloud.drive.databinding.ListPatternLeftImg40TwoLinesBinding;
import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.DriveTypeChooserAdapter;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DriveSoftConfirmState;
import com.hihonor.hncloud.drive.ui.model.FileDetailData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwdialogpattern.widget.HnDialogLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * Each instance serves one observer: type is final, so every value a given instance receives takes
 * the same switch branch in invoke.
 */
public final class FileDialogObserver
  implements UnaryFunction
{
  /**
   * Selects the branch in invoke. The values 0 to 8 pick the specific dialogs, and any other value
   * falls to the default branch, which treats the argument as an AccessToken.
   */
  public final int type;
  /**
   * Host activity whose strings, view model, page source and dialog-holding fields the branches
   * read or overwrite; it is also the Context used for inflation and for showing every dialog.
   */
  public final BaseDriveFileActivity activity;

  public FileDialogObserver( BaseDriveFileActivity activity, int type )
  {
    this.type = type;
    this.activity = activity;
  }

  /**
   * Always returns Unit.INSTANCE, except when an inflated dialog layout lacks a required
   * view. In that case it throws NullPointerException naming the first missing resource ID.
   */
  @Override
  public final Object invoke(Object p1)
  {
    int type = this.type;
    BaseDriveFileActivity activity = this.activity;
    // Every normal exit returns this same Unit instance; the result carries nothing, and all
    // effects happen on the activity and the dialogs.
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // The argument's runtime type depends on the branch: AccessToken, FileDetailData, Integer,
    // Long, DriveSoftConfirmState, CloudDriveFileUIEntity, DriveConflictFileUIEntity,
    // FileListDownloadProgressModel or Uri. A value of another type fails with ClassCastException
    // at the cast, while null passes every cast.
    switch (type){
      default: {
        // The cast comes before any check, so a null state is still logged and still goes through
        // the FileListEmpty test, which fails for null.
        AccessToken accessToken = (AccessToken) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe checkDialogState: " + accessToken);
        // Only a FileListEmpty state produces user-visible feedback here, a toast saying all files
        // were deleted; every other state is only logged before being cleared.
        if(accessToken instanceof FileListEmpty){
          CloudDriveUtils.showToast(activity.getString(R.string.drive_all_file_deleted));
        }
        // Any non-null state is consumed by writing null back into the saved-state "dialogCheck"
        // LiveData, so the same state is not handled twice. An observer of that LiveData then
        // receives null, which this branch only logs.
        if(accessToken != null){
          ((BaseDriveFileViewModel)(activity.getViewModel())).savedStateHandle.getLiveData("dialogCheck").setValue(null);
        }
        return unit;
      }

      case 0: {
        // The detail snapshot carries the item, its browsing path, the parent folder and
        // precomputed extras (resolution, folder size, duration, sync status, child count); a null
        // snapshot returns at once.
        FileDetailData fileDetailData = (FileDetailData) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe openDetailDialog");
        if(fileDetailData != null){
          DriveFileInfo item = fileDetailData.getDriveFileInfo();
          List<String> currentBrowsingPath = fileDetailData.getFilePath();
          // The click and dismiss callbacks are created before inflation but attached only after
          // every required view is found, to the confirm button and to the dialog's dismiss
          // listener.
          ClickDispatcher2 onClickListener = new ClickDispatcher2(activity, 8);
          DismissListener dialogDismissListener = new DismissListener(activity, 3);
          // Preview mode is read once and passed as a plain boolean into the path click listener,
          // so a later change of mode does not reach a dialog already open.
          boolean isPreviewMode = activity.isPreviewMode();
          DriveFileInfo parentFolderInfo = fileDetailData.getParentFolderInfo();
          String imageResolution = fileDetailData.getImageResolution();
          String folderSize = fileDetailData.getFolderSize();
          String duration = fileDetailData.getDuration();
          Integer itemStatus = fileDetailData.getItemStatus();
          int folderCount = fileDetailData.getFolderCount();
          // Callback handed to the path click listener together with the item and its parent
          // folder.
          ActivityCallback pathCallback = new ActivityCallback(activity, 3);

          // Created before inflation because both the path click listener and the confirm listener
          // receive this helper.
          DialogHelper detailDialog = new DialogHelper();
          // Inflated with no parent and attachToRoot false; the root view later becomes the
          // helper's content view.
          View detailView = LayoutInflater.from(activity).inflate(R.layout.dialog_file_detail, null, false);
          // Required views are looked up in order; the first missing one is reported after the block
          int missingId = R.id.barrier_labels_end;
          // The labelled block acts as a single failure exit. Each failed lookup breaks out with
          // missingId still holding the ID just tried, and only when every lookup succeeds does
          // the code inside the block return.
          findViews:
          {
            // The barriers, the guideline and the details container are only checked for presence;
            // no reference to them is kept.
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.barrier_pair_fifth_bottom;
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.barrier_pair_first_bottom;
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.barrier_pair_fourth_bottom;
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.barrier_pair_second_bottom;
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.barrier_pair_third_bottom;
            if((Barrier) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.confirm_button;
            // Kept because the confirm listener is attached to it once all lookups pass.
            HwButton confirmButtonView = (HwButton) ViewBindings.findChildViewById(detailView, missingId);
            if(confirmButtonView == null){
              break findViews;
            }
            missingId = R.id.details_container;
            if((ConstraintLayout) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.guideline_66_percent;
            if((Guideline) ViewBindings.findChildViewById(detailView, missingId) == null){
              break findViews;
            }
            missingId = R.id.hwdialogpattern_title;
            // The dialog-pattern title view is reused as the heading and set to the generic info
            // string at 212.
            TextView detailDialogContent = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(detailDialogContent == null){
              break findViews;
            }
            missingId = R.id.label_file_fifth;
            TextView file5Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file5Label == null){
              break findViews;
            }
            missingId = R.id.label_file_first;
            TextView file1Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file1Label == null){
              break findViews;
            }
            missingId = R.id.label_file_fourth;
            // Rows 4 and 6 are held as HwTextView and the others as TextView, but all of them are
            // used only through TextView and View methods.
            HwTextView file4Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file4Label == null){
              break findViews;
            }
            missingId = R.id.label_file_second;
            TextView file2Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file2Label == null){
              break findViews;
            }
            missingId = R.id.label_file_sixth;
            TextView file6Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file6Label == null){
              break findViews;
            }
            missingId = R.id.label_file_third;
            TextView file3Label = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file3Label == null){
              break findViews;
            }
            missingId = R.id.value_file_fifth;
            TextView file5Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file5Value == null){
              break findViews;
            }
            missingId = R.id.value_file_first;
            TextView file1Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file1Value == null){
              break findViews;
            }
            missingId = R.id.value_file_fourth;
            HwTextView file4Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file4Value == null){
              break findViews;
            }
            missingId = R.id.value_file_second;
            TextView file2Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file2Value == null){
              break findViews;
            }
            missingId = R.id.value_file_sixth;
            HwTextView file6Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file6Value == null){
              break findViews;
            }
            missingId = R.id.value_file_third;
            TextView file3Value = (HwTextView) ViewBindings.findChildViewById(detailView, missingId);
            if(file3Value == null){
              break findViews;
            }

            // The root of dialog_file_detail is cast to HnDialogLayout; a layout with another root
            // type would throw ClassCastException here.
            HnDialogLayout detailDialogLayout = (HnDialogLayout) detailView;
            detailDialogContent.setText(activity.getString(R.string.des_info));

            // Computed for every item but read only in the file branch, where a non-zero result
            // draws an icon next to the name.
            int integer = CloudDriveUtils.getSyncStatusIcon(itemStatus, true);

            // isDirectory is an int flag. Only the value 1 is treated as a folder, and any other
            // value takes the file branch.
            if(item.isDirectory() == 1){
              file1Label.setText(activity.getString(R.string.drive_detail_dir));
              file1Value.setText(item.getFileName());
              file2Label.setText(activity.getString(R.string.drive_detail_dir_size));
              file2Value.setText(folderSize);
              file3Label.setText(activity.getString(R.string.drive_detail_dir_contains));
              // The folder's child count comes from folderCount, which also picks the plural form;
              // for example, 3 selects the plural text for three items.
              file3Value.setText(CommonUtils2.getQuantityStringById(activity, R.plurals.drive_detail_dir_item_count, folderCount));

            }else{
              file1Label.setText(activity.getString(R.string.drive_detail_file));
              // Zero means there is no sync status icon and the plain name is shown. Otherwise the
              // name is combined with that icon, sized to the cs_16_sp dimension converted to
              // pixels.
              if(integer != 0){
                int labelSize = activity.getResources().getDimensionPixelSize(R.dimen.cs_16_sp);
                file1Value.setText(DialogFactory.buildNameWithIcon(item.getFileName(), integer, Integer.valueOf(labelSize)));
              }else{
                file1Value.setText(item.getFileName());
              }

              file2Label.setText(activity.getString(R.string.drive_detail_file_type));
              FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
              String mimeType = FileTypeRegistry.mimeTypeOf(item.getFileName());
              String filename = item.getFileName();

              // A generic binary type only counts as known when its extension is in the type table
              boolean unknownExtension;
              // Worked case: if mimeTypeOf gives application/octet-stream for "data.xyz", the
              // extension "xyz" is checked against the Set held by lazyTypeTable, and if it is
              // absent the row shows the unknown string. A name with no extension is always
              // treated as unknown.
              if(!mimeType.equals("application/octet-stream")){
                unknownExtension = false;
              }else{
                String extension = FileTypeRegistry.extensionOf(filename);
                unknownExtension = extension.length() == 0 ? true : !((Set) FileTypeRegistry.lazyTypeTable.getValue()).contains(extension);
              }

              // Both the literal "unknown" type and an unrecognised octet-stream fall back to the
              // localised unknown string; any other MIME type is shown exactly as returned.
              if(!mimeType.equals("unknown") && !unknownExtension){
                file2Value.setText(mimeType);
              }else{
                file2Value.setText(activity.getString(R.string.unknown));
              }

              file3Label.setText(activity.getString(R.string.drive_detail_file_size));
              // The file size is formatted by ByteUtil.formatSizeBytes; folders use the
              // precomputed folderSize string instead.
              file3Value.setText(ByteUtil.formatSizeBytes(item.getFileSize()));

              // Row 4 is chosen by MIME prefix. image/ shows the resolution, video/ or audio/
              // shows the duration, and anything else hides both label and value with View.GONE
              // (8); 0 is View.VISIBLE.
              if(PathPrefixMatcher.startsWith(mimeType, "image/", false)){
                file4Label.setText(activity.getString(R.string.drive_detail_file_resolution));
                file4Label.setVisibility(0);
                file4Value.setVisibility(0);
                // A missing resolution or duration falls back to the unknown string, so the value
                // view never shows null.
                if(imageResolution == null){
                  imageResolution = activity.getString(R.string.unknown);
                }
                file4Value.setText(imageResolution);
              }else if(!PathPrefixMatcher.startsWith(mimeType, "video/", false) && !PathPrefixMatcher.startsWith(mimeType, "audio/", false)){
                file4Label.setVisibility(8);
                file4Value.setVisibility(8);
              }else{
                file4Label.setText(activity.getString(R.string.drive_detail_file_duration));
                file4Label.setVisibility(0);
                file4Value.setVisibility(0);
                if(duration == null){
                  duration = activity.getString(R.string.unknown);
                }
                file4Value.setText(duration);
              }
            }

            // Folders never touch row 4, so for a folder its label and value keep the text and
            // visibility the layout defines. Rows 5 and 6 are filled the same way for folders and
            // files.
            file5Label.setText(activity.getString(R.string.drive_detail_file_time));
            // The modification time comes from getLocalModifyTime and is formatted by
            // TimeUtil.formatDateTimeSeconds.
            file5Value.setText(TimeUtil.formatDateTimeSeconds(activity, item.getLocalModifyTime()));
            file6Label.setText(activity.getString(R.string.drive_detail_file_path));

            StringBuilder pathBuilder = new StringBuilder();
            // Kotlin joinToString with "/" as separator, no prefix or suffix and a limit of -1, so
            // the "..." truncation never applies; for example, [Root, Docs] gives "Root/Docs".
            pathBuilder.append(kotlin.collections.CollectionsKt.joinToString(currentBrowsingPath, "/", "", "", -1, "...", null));

            // A folder that is already the last path segment is not appended again
            if((item.isDirectory() != 1) || !Preconditions2.areEqual(kotlin.collections.CollectionsKt.lastOrNull(currentBrowsingPath), item.getFileName())){
              // Worked cases for the path [Root, Docs]: file a.txt gives Root/Docs/a.txt, folder
              // Docs stays Root/Docs, and folder Pics gives Root/Docs/Pics. With an empty path,
              // lastOrNull is null, so a.txt gives "/a.txt".
              pathBuilder.append("/");
              pathBuilder.append(item.getFileName());
            }

            file6Value.setText(pathBuilder.toString());
            // Made clickable so the listener attached at 317 receives taps on the path text.
            file6Value.setClickable(true);

            boolean shouldShowNavigation;
            // Navigation from the path is offered only when the parent ID is present and non-zero;
            // a null or 0 parent ID gives false.
            if(item.getParentId() != null){
              Long parentId = item.getParentId();
              if((parentId == null) || ((parentId.longValue()) != 0L)){
                shouldShowNavigation = true;
              }else{
                shouldShowNavigation = false;
              }
            }else {
              shouldShowNavigation = false;
            }

            // clickCategory is "FOLDER" for a folder; for a file it is the category name of the
            // MIME type derived from the file name. Both listeners receive it.
            int directory = item.isDirectory();
            // Starts as "FOLDER" and is replaced for files at 328; it feeds only the tracking
            // event.
            String category = "FOLDER";
            String clickCategory;
            if(directory == 1){
              clickCategory = "FOLDER";
            }else{
              FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
              String mime = FileTypeRegistry.mimeTypeOf(item.getFileName());
              clickCategory = FileTypeRegistry.categoryNameOfMimeType(mime);
            }

            // The path listener receives the helper, the preview flag, the navigation flag, the
            // item, its parent folder, the activity, the path callback and the category, all fixed
            // at this moment.
            file6Value.setOnClickListener(new DriveFileClickListener(detailDialog, isPreviewMode, shouldShowNavigation, item, parentFolderInfo, activity, pathCallback, clickCategory));
            // The confirm listener wraps the activity click callback created at 92 together with
            // the helper and the category.
            confirmButtonView.setOnClickListener(new DetailConfirmClickListener(onClickListener, detailDialog, activity, clickCategory));

            // Content view and cancelability are set before showWithMutex. The same numeric
            // argument, 33947691, is passed when showing dialogs in cases 1, 3 and 5.
            detailDialog.contentView = detailDialogLayout;
            detailDialog.cancelable = true;
            detailDialog.showWithMutex(activity, 33947691);
            // The dismiss callback from 93 is wrapped in another DismissListener created with code
            // 8 and attached after the dialog is shown.
            detailDialog.setOnDismissListener(new DismissListener(dialogDismissListener, 8));

            // The tracking category repeats the clickCategory derivation but reads the item
            // through fileDetailData again; for a folder it stays "FOLDER".
            if(fileDetailData.getDriveFileInfo().isDirectory() != 1){
              FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
              String mime = FileTypeRegistry.mimeTypeOf(fileDetailData.getDriveFileInfo().getFileName());
              category = FileTypeRegistry.categoryNameOfMimeType(mime);
            }

            // Records the detail-dialog event against the activity's page source, with the
            // category as its only extra parameter.
            PageTracker.trackEvent(activity.getPageSource(), "FileDetailDialog", "", "", kotlin.collections.MapsKt.mapOf(new Pair<>("fileCategory", category)));
            return unit;
          }
          // Reached only when a lookup broke out of findViews; getResourceName turns the ID into
          // its resource name for the message.
          throw new NullPointerException("Missing required view with ID: ".concat(detailView.getResources().getResourceName(missingId)));
        }
        return unit;
      }

      case 1: {
        // The Integer is a string resource ID, passed to getString at 354 as the dialog message; a
        // null value does nothing.
        Integer backupSpace = (Integer) p1;
        if(backupSpace != null){
          int i = backupSpace.intValue();
          // activity.lifecycleDisposable holds the last local-space dialog. If that dialog is
          // still showing, the request is only logged and the saved-state value is cleared.
          DialogHelper mobileTipsDialog = activity.lifecycleDisposable;
          if((mobileTipsDialog != null) && mobileTipsDialog.isShowing()){
            DriveConfigConverter.logWarn("BaseDriveFileActivity", "local space dialog is showing");
            ((BaseDriveFileViewModel) activity.getViewModel()).savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(null);
          }else{
            DriveFileActivityCallback negativeAction = new DriveFileActivityCallback(activity, 3);

            DriveFileActivityCallback positiveAction = new DriveFileActivityCallback(activity, 4);

            // A fresh helper is built for every request that gets past the showing check; title
            // and button texts are fixed, and only the message varies.
            DialogHelper mobileTipsCloseDialog = new DialogHelper();
            mobileTipsCloseDialog.title = activity.getString(R.string.backup_space_lack_tip);
            mobileTipsCloseDialog.message = activity.getString(i);

            mobileTipsCloseDialog.negativeText = activity.getString(R.string.backup_locale_space_lack_neg);
            mobileTipsCloseDialog.positiveText = activity.getString(R.string.drive_jump_system_manager);
            mobileTipsCloseDialog.outsideTouchEnabled = false;
            mobileTipsCloseDialog.showDialog(activity, 33947691);

            // negativeAction (code 3) is stored as itemListenerHolder and positiveAction (code 4)
            // as dismissListenerHolder on the helper.
            mobileTipsCloseDialog.itemListenerHolder = negativeAction;
            mobileTipsCloseDialog.dismissListenerHolder = positiveAction;

            // Stored so the next request can find this dialog and see whether it is still showing.
            activity.lifecycleDisposable = mobileTipsCloseDialog;

            // "dialogLocalSpaceFile" is cleared only when the new dialog reports that it is
            // showing; otherwise the value stays in the saved state.
            if(mobileTipsCloseDialog.isShowing()){
              ((BaseDriveFileViewModel) activity.getViewModel()).savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(null);
            }
          }
        }else{
        }
        return unit;
      }

      case 2: {
        // The Long is formatted with ByteUtil.formatSizeBytes for the tip message; null does
        // nothing beyond the log line.
        Long spaceSize = (Long) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe showUploadMobileNetworkTipsDialogLiveData " + spaceSize);

        if(spaceSize != null){

          // activity.dialogHelper holds the previous upload tip dialog. While it shows, new sizes
          // are only logged, and unlike case 1 no LiveData is reset here.
          DialogHelper mobileTipsDialog = activity.dialogHelper;
          if((mobileTipsDialog != null) && mobileTipsDialog.isShowing()){
            DriveConfigConverter.logWarn("BaseDriveFileActivity", "showUploadMobileNetworkTipsDialogLiveData isShowing");
          }else{

            // Callbacks with codes 1 and 2 are passed to showMobileTipsDialog in that order,
            // followed by the formatted size.
            DriveFileActivityCallback negativeAction = new DriveFileActivityCallback(activity, 1);

            DriveFileActivityCallback positiveAction = new DriveFileActivityCallback(activity, 2);
            String driveSpace = ByteUtil.formatSizeBytes(spaceSize);

            // The returned helper replaces activity.dialogHelper, so later requests check against
            // this dialog; an exposure event is then recorded for the page.
            activity.dialogHelper = DialogFactory.showMobileTipsDialog(activity, negativeAction, positiveAction, driveSpace);
            String path = activity.getPageSource();
            PageTracker.trackDialogExposure("", path, "MobileTipsDialog");
          }
        }

        return unit;
      }

      case 3: {
        DriveSoftConfirmState softConfirmState = (DriveSoftConfirmState) p1;
        // Nothing is built unless the state's isShow flag is set.
        if(softConfirmState.isShow()){
          // The count of selected files picks the wording. For example, 3 files give the plural
          // title containing "3" and the plural description, while 1 or 0 files give the
          // single-file title and description.
          int size = activity.getSelectedFiles().size();
          String traceId = softConfirmState.getTraceId();
          String pageName = softConfirmState.getPageName();

          // activity.fileOperationCallback doubles as the slot for the current soft-delete dialog.
          // Only a SoftRecycleDialog there is inspected, and any other object or null counts as no
          // dialog.
          Object previousCallback = activity.fileOperationCallback;
          DialogHelper shownDialog = (previousCallback instanceof SoftRecycleDialog) ? (DialogHelper) ((SoftRecycleDialog) previousCallback).dialog : null;

          if(shownDialog != null){
            Dialog shownAlert = shownDialog.alertDialog;
            // A previous dialog that is still visible blocks a new one, and the earlier instance
            // and its listeners stay in place.
            if((shownAlert != null) && shownAlert.isShowing()){
              ShareCloudTools.logInfo("SoftRecycleDialog", "showSoftRecycleDialog dialog is showing.");
              return unit;
            }
          }

          // The new SoftRecycleDialog takes over the activity slot before the layout is inflated
          // and its views are looked up.
          SoftRecycleDialog clickListener = new SoftRecycleDialog(activity, size, traceId, pageName);
          activity.fileOperationCallback = clickListener;

          // Listener created with code 3 plus the activity and the state, stored as the
          // SoftRecycleDialog's confirm listener.
          DialogCheckboxListener softRecycleDialogListener = new DialogCheckboxListener(3, activity, softConfirmState);
          clickListener.confirmListener = softRecycleDialogListener;

          // The starting checkbox value comes from the state's confirmed-agreement flag and is
          // applied at 468, 473 and 480.
          boolean checked = softConfirmState.isConfirmedAgreement();

          View softRecycleView = LayoutInflater.from(activity).inflate(R.layout.dialog_soft_recycle, null, false);
          int missingId = R.id.cb_privacy_click;
          findViews:
          {
            HwCheckBox privacyCheckBox = (HwCheckBox) ViewBindings.findChildViewById(softRecycleView, missingId);
            if(privacyCheckBox == null){
              break findViews;
            }
            missingId = R.id.cb_privacy_layout;
            if((HwColumnRelativeLayout) ViewBindings.findChildViewById(softRecycleView, missingId) == null){
              break findViews;
            }
            missingId = R.id.tv_privacy;
            HwTextView privacyText = (HwTextView) ViewBindings.findChildViewById(softRecycleView, missingId);
            if(privacyText == null){
              break findViews;
            }
            missingId = R.id.tv_soft_recycle_info;
            HwTextView infoText = (HwTextView) ViewBindings.findChildViewById(softRecycleView, missingId);
            if(infoText == null){
              break findViews;
            }

            HwScrollView rootView = (HwScrollView) softRecycleView;
            // The binding is built from the found views and stored on clickListener; every later
            // step reads it back from that field, hence the repeated null checks.
            clickListener.binding = new DialogSoftRecycleBinding(rootView, privacyCheckBox, privacyText, infoText);

            infoText.setText(size > 1 ? activity.getString(R.string.drive_soft_delete_more_files_desc) : activity.getString(R.string.drive_soft_delete_one_file_desc));

            DialogSoftRecycleBinding binding = (DialogSoftRecycleBinding) clickListener.binding;
            if(binding != null){
              binding.tvPrivacy.setText(activity.getString(R.string.vip_read_and_know));
            }

            DialogHelper dialog = new DialogHelper();
            // The plural title takes the count as a string argument, and the single-file title
            // takes none.
            dialog.title = size > 1 ? activity.getString(R.string.drive_soft_delete_more_files_title, String.valueOf(size)) : activity.getString(R.string.drive_soft_delete_one_file_title);

            binding = (DialogSoftRecycleBinding) clickListener.binding;
            dialog.contentView = (binding != null) ? binding.rootView : null;
            dialog.negativeText = activity.getString(R.string.vip_btn_cancel);
            dialog.positiveText = activity.getString(R.string.delete);
            // The dialog is shown first and then stored on clickListener, so updateAgreement and
            // the later lookups can reach it through that field.
            dialog.showDialog(activity, 33947691);
            clickListener.dialog = dialog;
            clickListener.updateAgreement(checked);

            binding = (DialogSoftRecycleBinding) clickListener.binding;

            if(binding != null){
              binding.cbPrivacyClick.setChecked(checked);
            }

            DialogHelper dialog1 = (DialogHelper) clickListener.dialog;
            if(dialog1 != null){
              // The positive (Delete) button, fetched with -1 (AlertDialog.BUTTON_POSITIVE),
              // starts enabled only when the agreement flag is already set; an unchecked state
              // leaves Delete disabled.
              View positiveButton = dialog1.getDialogButton(-1);
              if(positiveButton != null){
                positiveButton.setEnabled(checked);
              }
            }

            binding = (DialogSoftRecycleBinding) clickListener.binding;
            if(binding != null){
              // Tapping the privacy text goes to SoftRecycleClickListener with code 0.
              binding.tvPrivacy.setOnClickListener(new SoftRecycleClickListener(clickListener, 0));
            }

            binding = (DialogSoftRecycleBinding) clickListener.binding;
            if(binding != null){
              // Checkbox changes go to SoftRecycleAgreementListener with code 4.
              binding.cbPrivacyClick.setOnCheckedChangeListener(new SoftRecycleAgreementListener(clickListener, 4));
            }

            DialogHelper dialog2 = (DialogHelper) clickListener.dialog;
            if(dialog2 != null){
              View positiveButton = dialog2.getDialogButton(-1);
              if(positiveButton != null){
                // Buttons are looked up only after showDialog, because an AlertDialog creates its
                // buttons when shown; a null button is skipped. Delete uses code 1 and Cancel (-2)
                // uses code 2.
                positiveButton.setOnClickListener(new SoftRecycleClickListener(clickListener, 1));
              }
            }

            DialogHelper dialog3 = (DialogHelper) clickListener.dialog;
            if(dialog3 != null){
              View negativeButton = dialog3.getDialogButton(-2);
              if(negativeButton != null){
                negativeButton.setOnClickListener(new SoftRecycleClickListener(clickListener, 2));
              }
            }

            DialogHelper dialog4 = (DialogHelper) clickListener.dialog;
            if(dialog4 != null){
              // The dismiss listener wraps clickListener with code 12 and is attached last.
              DismissListener dismissListener = new DismissListener(clickListener, 12);
              dialog4.setOnDismissListener(dismissListener);
            }
            return unit;
          }
          // Same failure path as the detail dialog: missingId names the first view that was not
          // found.
          throw new NullPointerException("Missing required view with ID: ".concat(softRecycleView.getResources().getResourceName(missingId)));
        }

        return unit;
      }

      case 4: {
        // A null item does nothing; otherwise the rename prompt opens prefilled with the item's
        // current name.
        CloudDriveFileUIEntity fileItem = (CloudDriveFileUIEntity) p1;
        if(fileItem != null){
          InputDialog inputDialog = new InputDialog(activity);
          // The handler receives the activity, the file item and the dialog itself, and is set
          // before show so it is in place when the dialog opens.
          inputDialog.listener = new MiscTaskHandler(activity, fileItem, inputDialog);
          // Arguments: current file name, the rename title, and whether the item is a directory.
          inputDialog.show(fileItem.getFileName(), activity.getString(R.string.rename), fileItem.isDir());
          String traceId = activity.getPageSource();
          PageTracker.trackEvent(traceId, "DriveShowRenameDialog", "");
          // The input dialog is kept in activity.bottomMenuHelper.
          activity.bottomMenuHelper = inputDialog;
        } else{
        }
        return unit;
      }

      case 5: {
        DriveConflictFileUIEntity conflictDialogState = (DriveConflictFileUIEntity) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe conflictDialogState " + conflictDialogState);

        if(conflictDialogState != null){
          // The conflicting name always comes from the source item and fills the subtitle of
          // either dialog.
          String conflictFileName = conflictDialogState.getSrcFileUIEntity().getFileName();

          // Directory sources get the folder-conflict dialog, tracked in
          // activity.mainMenuController; other sources get the file-conflict dialog, tracked in
          // activity.toolbarState.
          if(conflictDialogState.getSrcFileUIEntity().isDir()){
            boolean folderDialogShowing = false;
            AccountManagerImpl copyFolderConflictDialog = activity.mainMenuController;

            if(copyFolderConflictDialog != null){
              // The controller's context field holds its shown DialogHelper (assigned at 715); a
              // visible one stops a second folder dialog.
              DialogHelper copyMoveDetailDialog = (DialogHelper)copyFolderConflictDialog.context;
              if((copyMoveDetailDialog != null) && copyMoveDetailDialog.isShowing()){
                folderDialogShowing = true;
              }
            }

            if(folderDialogShowing){
              DriveConfigConverter.logWarn("BaseDriveFileActivity", "showConflictDialog folderConflictDialog is showing");
              return unit;
            }

            // A new controller replaces activity.mainMenuController before inflation.
            // ConflictDecisionCallback is linked to both the activity and the controller and
            // becomes the controller's callback.
            AccountManagerImpl copyMoveFileConflictDialog = new AccountManagerImpl();
            ConflictDecisionCallback decisionCallback = new ConflictDecisionCallback();
            decisionCallback.activity = activity;
            decisionCallback.owner = copyMoveFileConflictDialog;
            copyMoveFileConflictDialog.callback = decisionCallback;
            activity.mainMenuController = copyMoveFileConflictDialog;

            DriveConfigConverter.logWarn("CopyMoveFileConflictDialog", "showFileConflictDialog " + conflictDialogState);
            CloudDriveFileUIEntity conflictSrcFileItem = conflictDialogState.getSrcFileUIEntity();
            CloudDriveFileUIEntity conflictDstFileItem = conflictDialogState.getDstFileUIEntity();

            View folderView = LayoutInflater.from(activity).inflate(R.layout.dialog_folder_conflict, null, false);
            int missingId = R.id.apply_all_layout;
            findViews:
            {
              if((LinearLayout) ViewBindings.findChildViewById(folderView, missingId) == null){
                break findViews;
              }
              missingId = R.id.checkbox_ensure;
              HwCheckBox checkboxEnsure = (HwCheckBox) ViewBindings.findChildViewById(folderView, missingId);
              if(checkboxEnsure == null){
                break findViews;
              }
              missingId = R.id.conflict_sub_title_tip;
              HwTextView titleTextView = (HwTextView) ViewBindings.findChildViewById(folderView, missingId);
              if(titleTextView == null){
                break findViews;
              }
              missingId = R.id.lock_message_scroll;
              if((HwScrollView) ViewBindings.findChildViewById(folderView, missingId) == null){
                break findViews;
              }
              missingId = R.id.source_folder;
              View sourceFolder = ViewBindings.findChildViewById(folderView, missingId);
              if(sourceFolder == null){
                break findViews;
              }
              missingId = R.id.source_folder_detail_layout;
              View sourceDetailView = ViewBindings.findChildViewById(folderView, missingId);
              if(sourceDetailView == null){
                break findViews;
              }
              // The nested detail layouts are bound as ListPatternLeftImg40TwoLinesBinding so
              // their icon, size and time views can be reached.
              ListPatternLeftImg40TwoLinesBinding sourceDetail = ListPatternLeftImg40TwoLinesBinding.bind(sourceDetailView);
              missingId = R.id.target_folder;
              View targetFolder = ViewBindings.findChildViewById(folderView, missingId);
              if(targetFolder == null){
                break findViews;
              }
              missingId = R.id.target_folder_detail_layout;
              View targetDetailView = ViewBindings.findChildViewById(folderView, missingId);
              if(targetDetailView == null){
                break findViews;
              }
              ListPatternLeftImg40TwoLinesBinding targetDetail = ListPatternLeftImg40TwoLinesBinding.bind(targetDetailView);
              LinearLayout rootLayout = (LinearLayout) folderView;

              // The binding goes into the controller's manager field, and every following step
              // reads it back from there.
              copyMoveFileConflictDialog.manager = new DialogFolderConflictBinding(rootLayout, checkboxEnsure, titleTextView, sourceFolder, sourceDetail, targetFolder, targetDetail);

              titleTextView.setText(activity.getString(R.string.drive_conflict_folder_sub_title, conflictFileName));
              DialogFolderConflictBinding dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;

              if(dialogBinding != null){
                // Each section header is a subheader view whose left title, found by
                // hwsubheader_title_left, gets the source or target label when present.
                TextView headerTitle = (TextView) dialogBinding.sourceFolder.findViewById(R.id.hwsubheader_title_left);
                if(headerTitle != null){
                  headerTitle.setText(activity.getString(R.string.drive_conflict_source_folder));
                }
              }

              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;
              if(dialogBinding != null){
                TextView headerTitle = (TextView) dialogBinding.targetFolder.findViewById(R.id.hwsubheader_title_left);
                if(headerTitle != null){
                  headerTitle.setText(activity.getString(R.string.drive_conflict_target_folder));
                }
              }

              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;
              if(dialogBinding != null){
                // Background colour 0 is fully transparent.
                dialogBinding.sourceFolder.setBackgroundColor(0);
              }

              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;
              if(dialogBinding != null){
                dialogBinding.targetFolder.setBackgroundColor(0);
              }

              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;
              ListPatternLeftImg40TwoLinesBinding sourceDetailBinding = null;
              if(dialogBinding != null){
                sourceDetailBinding = dialogBinding.sourceFolderDetailLayout;
              }

              if(sourceDetailBinding != null){
                ImageView folderIcon = sourceDetailBinding.fileIcon;
                int iconRes;
                // A directory shows the list folder drawable; any other item shows the icon from
                // FileTypeRegistry.typeInfoOf for its file name.
                if(conflictSrcFileItem.isDir()){
                  iconRes = R.drawable.icsvg_list_folder;
                }else{
                  FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
                  String fileName = conflictSrcFileItem.getFileName();
                  iconRes = FileTypeRegistry.typeInfoOf(fileName).iconRes;
                }
                folderIcon.setImageResource(iconRes);
              }

              if(sourceDetailBinding != null){
                // getFileSize is narrowed to int and used as the plural quantity. Values above
                // Integer.MAX_VALUE wrap, so 2147483648 becomes -2147483648.
                sourceDetailBinding.fileSize.setText(CommonUtils2.getQuantityStringById(activity, R.plurals.drive_conflict_folder_contain_size, (int)conflictSrcFileItem.getFileSize()));
              }

              if(sourceDetailBinding != null){
                TextView createTimeView = sourceDetailBinding.fileModifyTime;
                // The creation time is shifted with TimeUtil.toCurrentTimeZone and then formatted
                // to minutes inside the create-time string.
                createTimeView.setText(activity.getString(R.string.drive_conflict_folder_create_time, TimeUtil.formatDateMinutes(activity, TimeUtil.toCurrentTimeZone(conflictSrcFileItem.getCreateTime()))));
              }

              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;
              ListPatternLeftImg40TwoLinesBinding targetDetailBinding = null;
              if(dialogBinding != null){
                targetDetailBinding = dialogBinding.targetFolderDetailLayout;
              }

              if(targetDetailBinding != null){
                targetDetailBinding.fileSize.setText(CommonUtils2.getQuantityStringById(activity, R.plurals.drive_conflict_folder_contain_size, (int)conflictDstFileItem.getFileSize()));
              }

              if(targetDetailBinding != null){
                TextView createTimeView = targetDetailBinding.fileModifyTime;
                createTimeView.setText(activity.getString(R.string.drive_conflict_folder_create_time, TimeUtil.formatDateMinutes(activity, TimeUtil.toCurrentTimeZone(conflictDstFileItem.getCreateTime()))));
              }

              if(targetDetailBinding != null){
                ImageView folderIcon = targetDetailBinding.fileIcon;
                int iconRes;
                if(conflictDstFileItem.isDir()){
                  iconRes = R.drawable.icsvg_list_folder;
                }else{
                  FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
                  String fileName = conflictDstFileItem.getFileName();
                  iconRes = FileTypeRegistry.typeInfoOf(fileName).iconRes;
                }
                folderIcon.setImageResource(iconRes);
              }

              DialogHelper dialog5 = new DialogHelper();
              dialogBinding = (DialogFolderConflictBinding)copyMoveFileConflictDialog.manager;

              dialog5.contentView = dialogBinding != null ? dialogBinding.rootView : null;
              // Button texts: negative is merge, neutral is skip, positive is keep; the merge and
              // keep buttons get their own click listeners at 721 and 731.
              dialog5.negativeText = activity.getString(R.string.hncloud_merge);
              dialog5.neutralText = activity.getString(R.string.drive_button_skip);
              dialog5.positiveText = activity.getString(R.string.drive_conflict_keep_button);

              // SwitchingCallback with code 14 over the controller serves as the helper's button
              // listener holder.
              dialog5.buttonListenerHolder = new SwitchingCallback(copyMoveFileConflictDialog, 14);
              dialog5.showDialog(activity, 33947691);

              DismissListener dismissListener = new DismissListener(copyMoveFileConflictDialog, 6);
              dialog5.setOnDismissListener(dismissListener);
              // Assigned after showing, so the check at 549 finds this dialog on the next
              // conflict.
              copyMoveFileConflictDialog.context = dialog5;

              AlertDialog dialog2 = dialog5.alertDialog;
              if(dialog2 != null){
                View button = dialog2.getButton(-2);
                if(button != null){
                  // Setting a click listener directly on an AlertDialog button replaces the
                  // default handler that dismisses the dialog. Merge (-2) goes to
                  // DriveItemClickListener with the source item and the state.
                  button.setOnClickListener(new DriveItemClickListener(copyMoveFileConflictDialog, conflictSrcFileItem, 0, conflictDialogState));
                }
              }

              DialogHelper dialog3 = (DialogHelper)copyMoveFileConflictDialog.context;
              if(dialog3 != null){
                AlertDialog dialog4 = dialog3.alertDialog;
                if(dialog4 != null){
                  View button = dialog4.getButton(-1);
                  if(button != null){
                    // Keep (-1) goes to ClickDispatcher3 with code 3, the controller and the
                    // state.
                    button.setOnClickListener(new ClickDispatcher3(3, copyMoveFileConflictDialog, conflictDialogState));
                  }
                  return unit;
                }
              }
              return unit;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(folderView.getResources().getResourceName(missingId)));

          }else{
            // activity.toolbarState holds the last file-conflict dialog holder; its context field
            // is read as the shown DialogHelper.
            RemoteConfigFetcher fileConflictDialog = activity.toolbarState;
            boolean fileDialogShowing = false;

            if(fileConflictDialog != null){
              DialogHelper dialogHelper = (DialogHelper)fileConflictDialog.context;
              if((dialogHelper != null) && dialogHelper.isShowing()){
                fileDialogShowing = true;
              }
            }

            if(fileDialogShowing){
              DriveConfigConverter.logWarn("BaseDriveFileActivity", "showConflictDialog fileConflictDialog is showing");
              return unit;
            }

            // The new holder is created with 0, given an AccountManagerImpl payload built from the
            // activity, the holder and the state, and stored before inflation.
            RemoteConfigFetcher conflictDialog = new RemoteConfigFetcher(0);
            conflictDialog.payload = new AccountManagerImpl(activity, conflictDialog, conflictDialogState);
            activity.toolbarState = conflictDialog;

            DriveConfigConverter.logWarn("CopyMoveFileConflictDialog", "showFileConflictDialog: " + conflictDialogState);
            CloudDriveFileUIEntity conflictSrcFileItem2 = conflictDialogState.getSrcFileUIEntity();
            CloudDriveFileUIEntity conflictDstFileItem2 = conflictDialogState.getDstFileUIEntity();

            View fileView = LayoutInflater.from(activity).inflate(R.layout.dialog_file_conflict, null, false);
            int missingId = R.id.apply_all_layout;
            findViews:
            {
              LinearLayout applyAllLayout = (LinearLayout) ViewBindings.findChildViewById(fileView, missingId);
              if(applyAllLayout == null){
                break findViews;
              }
              missingId = R.id.checkbox_ensure;
              HwCheckBox checkboxEnsure = (HwCheckBox) ViewBindings.findChildViewById(fileView, missingId);
              if(checkboxEnsure == null){
                break findViews;
              }
              missingId = R.id.conflict_sub_title_tip;
              HwTextView subTitleTip = (HwTextView) ViewBindings.findChildViewById(fileView, missingId);
              if(subTitleTip == null){
                break findViews;
              }
              missingId = R.id.lock_message_scroll;
              if((HwScrollView) ViewBindings.findChildViewById(fileView, missingId) == null){
                break findViews;
              }
              missingId = R.id.source_file;
              View sourceFile = ViewBindings.findChildViewById(fileView, missingId);
              if(sourceFile == null){
                break findViews;
              }
              missingId = R.id.source_file_detail_layout;
              View sourceDetailView = ViewBindings.findChildViewById(fileView, missingId);
              if(sourceDetailView == null){
                break findViews;
              }
              ItemCopyMoveDetailBinding sourceDetail = ItemCopyMoveDetailBinding.bind(sourceDetailView);
              missingId = R.id.target_file;
              View targetFile = ViewBindings.findChildViewById(fileView, missingId);
              if(targetFile == null){
                break findViews;
              }
              missingId = R.id.target_file_detail_layout;
              View targetDetailView = ViewBindings.findChildViewById(fileView, missingId);
              if(targetDetailView == null){
                break findViews;
              }
              // The detail layouts are bound as ItemCopyMoveDetailBinding, which adds thumbnail
              // frame and video-play views to icon, size and time.
              ItemCopyMoveDetailBinding targetDetail = ItemCopyMoveDetailBinding.bind(targetDetailView);
              LinearLayout rootLayout = (LinearLayout) fileView;

              // The binding goes into holder, and later steps read it back from there.
              conflictDialog.holder = new DialogFileConflictBinding(rootLayout, applyAllLayout, checkboxEnsure, subTitleTip, sourceFile, sourceDetail, targetFile, targetDetail);

              int subheaderTitleId = R.id.hwsubheader_title_left;
              // The source title is read through the local sourceFile view, and the target title
              // through the stored binding.
              TextView sourceTitle = (TextView) sourceFile.findViewById(subheaderTitleId);
              if(sourceTitle != null){
                sourceTitle.setText(activity.getString(R.string.drive_conflict_source_file));
              }

              DialogFileConflictBinding dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              if(dialogBinding2 != null){
                TextView targetTitle = (TextView) dialogBinding2.targetFile.findViewById(subheaderTitleId);
                if(targetTitle != null){
                  targetTitle.setText(activity.getString(R.string.drive_conflict_target_file));
                }
              }

              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              if(dialogBinding2 != null){
                dialogBinding2.sourceFile.setBackgroundColor(0);
              }

              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              if(dialogBinding2 != null){
                dialogBinding2.targetFile.setBackgroundColor(0);
              }

              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              if(dialogBinding2 != null){
                dialogBinding2.conflictSubTitleTip.setText(activity.getString(R.string.drive_conflict_file_sub_title, conflictFileName));
              }

              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              ItemCopyMoveDetailBinding sourceDetailBinding = null;
              if(dialogBinding2 != null){
                sourceDetailBinding = dialogBinding2.sourceFileDetailLayout;
              }

              if(sourceDetailBinding != null){
                // Thumbnails are loaded into the icon, frame and video-play views; size and
                // modification time are formatted into their strings.
                DriveFileIconUtils.loadGridThumbnail(activity, conflictSrcFileItem2, sourceDetailBinding.fileIcon, sourceDetailBinding.ivIconFrame, sourceDetailBinding.ivVideoPlay);
                sourceDetailBinding.fileSize.setText(activity.getString(R.string.drive_conflict_file_size, ByteUtil.formatSizeBytes(conflictSrcFileItem2.getFileSize())));

                TextView modifyTimeView = sourceDetailBinding.fileModifyTime;
                modifyTimeView.setText(activity.getString(R.string.drive_conflict_modify_time, TimeUtil.formatDateMinutes(activity, TimeUtil.toCurrentTimeZone(conflictSrcFileItem2.getModifyTime()))));
              }

              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              ItemCopyMoveDetailBinding targetDetailBinding = null;
              if(dialogBinding2 != null){
                targetDetailBinding = dialogBinding2.targetFileDetailLayout;
              }

              if(targetDetailBinding != null){
                DriveFileIconUtils.loadGridThumbnail(activity, conflictDstFileItem2, targetDetailBinding.fileIcon, targetDetailBinding.ivIconFrame, targetDetailBinding.ivVideoPlay);
                targetDetailBinding.fileSize.setText(activity.getString(R.string.drive_conflict_file_size, ByteUtil.formatSizeBytes(conflictDstFileItem2.getFileSize())));

                TextView modifyTimeView = targetDetailBinding.fileModifyTime;
                modifyTimeView.setText(activity.getString(R.string.drive_conflict_modify_time, TimeUtil.formatDateMinutes(activity, TimeUtil.toCurrentTimeZone(conflictDstFileItem2.getModifyTime()))));
              }

              // When the conflict concerns a single file, the apply-to-all row is hidden with
              // View.GONE.
              if(conflictDialogState.getSingleFile()){
                dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
                if(dialogBinding2 != null){
                  dialogBinding2.applyAllLayout.setVisibility(8);
                }
              }

              DialogHelper dialog6 = new DialogHelper();
              dialogBinding2 = (DialogFileConflictBinding)conflictDialog.holder;
              dialog6.contentView = dialogBinding2 != null ? dialogBinding2.rootView : null;
              dialog6.neutralText = activity.getString(R.string.drive_button_skip);
              // Button texts: neutral is skip, negative is replace, positive is keep.
              dialog6.negativeText = activity.getString(R.string.drive_conflict_replace_button);
              dialog6.positiveText = activity.getString(R.string.drive_conflict_keep_button);

              // Two separate ConflictDialogCallback instances over the same holder serve as button
              // and item listener holders.
              dialog6.buttonListenerHolder = new ConflictDialogCallback(conflictDialog);
              dialog6.itemListenerHolder = new ConflictDialogCallback(conflictDialog);
              dialog6.showDialog(activity, 33947691);

              DismissListener dismissListener2 = new DismissListener(conflictDialog, 4);
              dialog6.setOnDismissListener(dismissListener2);
              // Assigned after showing, so the check at 745 finds this dialog on the next
              // conflict.
              conflictDialog.context = dialog6;

              AlertDialog dialog8 = dialog6.alertDialog;
              if(dialog8 != null){
                View button2 = dialog8.getButton(-1);
                if(button2 != null){
                  // Only keep (-1) gets a direct listener here, ClickDispatcher3 with code 2,
                  // which replaces the button's default dismissing handler.
                  button2.setOnClickListener(new ClickDispatcher3(2, conflictDialog, conflictDialogState));
                  return unit;
                }
              }
              return unit;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(fileView.getResources().getResourceName(missingId)));
          }
        }
        return unit;
      }

      case 6: {
        FileListDownloadProgressModel downloadData = (FileListDownloadProgressModel) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe mobileNetworkDownloadTipsDialog " + downloadData);
        if(downloadData != null){
          // The listener receives the download data and the activity; the second callback uses
          // code 0.
          DownloadProgressDialogListener progressDialogListener = new DownloadProgressDialogListener(downloadData, activity);
          DriveFileActivityCallback mobileTipsDialogListener = new DriveFileActivityCallback(activity, 0);
          FileListDownloadProgressModel dataModel = downloadData;
          String driveSpace = ByteUtil.formatSizeBytes(dataModel.getFileSize());

          // The returned dialog is not stored, so unlike case 2 nothing prevents a second tip
          // dialog for a later value.
          DialogFactory.showMobileTipsDialog(activity, progressDialogListener, mobileTipsDialogListener, driveSpace);
          String path = activity.getPageSource();
          PageTracker.trackDialogExposure("", path, "MobileTipsDialog");
        }

        return unit;
      }

      case 7: {
        FileListDownloadProgressModel downloadData = (FileListDownloadProgressModel) p1;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe downloadProgressDialog " + downloadData);

        if(downloadData != null){
          // This listener is shared by the cancel icon through ClickDispatcher3 at 962.
          DownloadProgressDialogListener downloadProgressDialogListener = new DownloadProgressDialogListener(activity, downloadData);

          DialogHelper dialog = new DialogHelper();

          // Inflated with a null root; views are then found with findViewById, and each is used
          // only if present, so a missing view is skipped instead of throwing.
          View progressView = LayoutInflater.from(activity).inflate(R.layout.hwdialogpattern_horizontal_progress, null);

          View spacerView = progressView.findViewById(R.id.hwdialogpattern_textspacernobuttons);
          TextView contentText = (TextView) progressView.findViewById(R.id.hwdialogpattern_content);
          TextView percentText = (TextView) progressView.findViewById(R.id.hwdialogpattern_progress_percent);
          ImageView cancelView = (ImageView) progressView.findViewById(R.id.hwdialogpattern_cancel);
          ProgressBar progressBar = (ProgressBar) progressView.findViewById(R.id.hwdialogpattern_progress);
          if(spacerView != null){
            spacerView.setVisibility(0);
          }

          if(contentText != null){
            contentText.setText(activity.getString(R.string.cloud_drive_dialog_caching_title));
          }

          if(percentText != null){
            // Starts at "0%" on a 0 to 100 scale.
            percentText.setText("0%");
          }

          if(progressBar != null){
            progressBar.setMax(100);
          }

          if(progressBar != null){
            progressBar.setProgress(0);
          }

          if(cancelView != null){
            cancelView.setVisibility(0);
            // The cancel icon is shown and routed to ClickDispatcher3 with code 6, the listener
            // and the helper.
            cancelView.setOnClickListener(new ClickDispatcher3(6, downloadProgressDialogListener, dialog));
          }

          dialog.contentView = progressView;
          // Neither the back key nor outside touches are meant to close it; it is shown with the
          // same numeric argument, 33948078, as case 8.
          dialog.cancelable = false;
          dialog.outsideTouchEnabled = false;
          dialog.showWithMutex(activity, 33948078);

          // ProgressDialogHolder keeps the helper and the inflated view on activity.actionHandler,
          // where other code on the activity can reach them.
          activity.actionHandler = new ProgressDialogHolder(dialog, progressView);

          String currentPath = activity.getPageSource();
          PageTracker.trackDialogExposure("", currentPath, "DownloadProgressDialog");
        }

        return unit;
      }

      case 8: {
        Uri selectedUri = (Uri) p1;
        // A null Uri does nothing; otherwise a chooser for how to treat that Uri is shown.
        if(selectedUri != null){
          DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe openOtherFileDialog " + selectedUri);
          DialogHelper fileTypeSelectDialog = new DialogHelper();
          View typeSelectView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_layout, null, false);
          int missingId = R.id.rv_file_types;
          // Two required views, rv_file_types then tv_title; missingId names whichever is first
          // found absent.
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(typeSelectView, missingId);

          if(recyclerView != null){
            missingId = R.id.tv_title;
            if((TextView) ViewBindings.findChildViewById(typeSelectView, missingId) != null){
              // The chooser can be dismissed by cancel or outside touch, unlike the progress
              // dialog.
              fileTypeSelectDialog.contentView = (HnDialogLayout) typeSelectView;
              fileTypeSelectDialog.cancelable = true;
              fileTypeSelectDialog.outsideTouchEnabled = true;
              fileTypeSelectDialog.showWithMutex(activity, 33948078);

              FileTypeOption textType = new FileTypeOption(R.string.cloud_drive_doc, "text/plain");
              FileTypeOption audioType = new FileTypeOption(R.string.cloud_drive_select_audio, "audio/");
              FileTypeOption videoType = new FileTypeOption(R.string.cloud_drive_select_video, "video/");
              FileTypeOption imageType = new FileTypeOption(R.string.cloud_drive_select_picture, "image/");
              FileTypeOption apkType = new FileTypeOption(R.string.app_info, "application/vnd.android.package-archive");
              FileTypeOption otherType = new FileTypeOption(R.string.backup_other, "*/*");
              List<FileTypeOption> fileTypes = CollectionUtils.listOf(new FileTypeOption[]{textType, audioType, videoType, imageType, apkType, otherType});

              recyclerView.setLayoutManager(new LinearLayoutManager(activity));
              DriveTypeChooserAdapter typeChooserAdapter = new DriveTypeChooserAdapter();

              // Selection goes to ActivityShareExtras with code 1, the Uri and the chooser helper.
              typeChooserAdapter.setItemSelectListener(new ActivityShareExtras(activity, selectedUri, 1, fileTypeSelectDialog));

              recyclerView.setAdapter(typeChooserAdapter);
              // The option list is submitted after the adapter is attached, so the RecyclerView
              // renders all six options.
              typeChooserAdapter.submitList(fileTypes);

              fileTypeSelectDialog.showWithMutex(activity, 33948078);
              return unit;
            }
          }

          // Reached when either lookup failed; the message names that view's resource.
          throw new NullPointerException("Missing required view with ID: ".concat(typeSelectView.getResources().getResourceName(missingId)));
        }

        return unit;
      }
    }

  }
}
