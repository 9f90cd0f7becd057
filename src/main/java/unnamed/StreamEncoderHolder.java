/*
 * Serves as one shared adapter for many unrelated callback interfaces, keeping a single target
 * object that each method casts to the type it needs. An instance therefore works only for the
 * methods that match the object it was built with, and any other call fails with
 * ClassCastException. When the target is an OutputStream, it writes ASN.1-style encodings
 * (identifiers, definite lengths, contents and indefinite-length groups), and the static helpers
 * compute the matching byte counts. Built with kind 8, it wraps an inner holder over a Galois
 * field, and correctErrors gathers codewords for that inner holder's decodeErrors to correct with
 * Reed-Solomon. The remaining methods forward dialog, permission, view and account events to
 * activities, view models and managers.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.databinding.ActivityDrivePickPathBinding;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;

import kotlin.Pair;


public class StreamEncoderHolder implements DialogConfirmListener, PermissionRequester, DialogActionListener, StateListener, CloudDriveFileActionListener, DialogListener, PositionedViewCallback, OnRvItemClickListener, FeedbackCallback, IntegerCallback, Serializer {
    public static StreamEncoderHolder instance;
    /**
     * The delegate for every method. It is an OutputStream for the writers, a ByteBuffer for
     * updateDigest, a GenericGF for decodeErrors, another holder for correctErrors, or an
     * activity, manager or listener for the callbacks.
     */
    public Object target;

    public StreamEncoderHolder(Object obj) {
        this.target = obj;
    }

    // Number of bytes needed to encode a length value
    public static int lengthOctetCount(int length) {
        if (length < 128) {
            return 1;
        }
        // Counts one prefix byte plus one byte per nonzero 8-bit group. For 200, the first shift
        // gives 0, so the result is 2. For 300, the first shift gives 1 and the count becomes 3,
        // then the next shift gives 0, so the result is 3. These counts match what
        // writeRawVarint32 emits.
        int count = 2;
        while (true) {
            length >>>= 8;
            if (length == 0) {
                return count;
            }
            count++;
        }
    }

    public static int computeSizeWithTag(int length, boolean withTag) {
        // Total encoded size: the length octets, one identifier byte when withTag is true, and the
        // content itself. For example, length 200 with a tag gives 2 + 1 + 200 = 203.
        return lengthOctetCount(length) + (withTag ? 1 : 0) + length;
    }

    // Number of bytes needed to encode a tag number
    public static int tagOctetCount(int tagNumber) {
        // Tag numbers below 31 fit in the single identifier byte. Larger ones take that byte plus
        // one byte per 7-bit group, so 31 gives 2 and 200 gives 3, which matches what
        // writeTagAndLength writes.
        if (tagNumber < 31) {
            return 1;
        }
        int count = 2;
        while (true) {
            tagNumber >>>= 7;
            if (tagNumber == 0) {
                return count;
            }
            count++;
        }
    }

    public void visitAll(Asn1Primitive[] primitives) {
        for (Asn1Primitive primitive : primitives) {
            // Each primitive encodes itself back through this holder as its writer, so the target
            // must be an OutputStream.
            primitive.encodeTo(this, true);
        }
    }

    @Override
    public void onStart() {
        ShareCloudTools.logInfo("CoreConfigManager", "onSignSuccess start mytime:" + System.currentTimeMillis());
        ShareCloudTools.logInfo("AccountSpUtil", "setAgreementConfirmed");
        // The agreement is recorded both as a preference flag and through setAgreementConfirmed
        // before the manager is notified. Code 14 reports success here, and onStop reports failure
        // with 15.
        AccountSpUtil.putBoolean(CommonUtils4.context, "key_agreement", true);
        AccountSpUtil.setAgreementConfirmed(1);
        ((CoreConfigManager) this.target).notifyCallback(14);
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long longValue = (Long) value;
        // The key bytes go in first, followed by the long's 8 bytes in the ByteBuffer's default
        // big-endian order, so a value of 1 adds seven zero bytes and then 0x01.
        messageDigest.update(keyBytes);
        // The shared 8-byte buffer from kind 18 is locked while in use, and its position is reset
        // to 0 so that putLong fills the whole backing array, which array() then returns.
        synchronized (((ByteBuffer) this.target)) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(longValue.longValue()).array());
        }
    }

    @Override
    public void onCallback() {
        ((DialogHelper) this.target).release();
    }

    @Override
    public void onViewReady(int position, View view) {
        PackagePlanView packagePlanView = (PackagePlanView) this.target;
        UIPlanModuleBean planModuleBean = packagePlanView.planModule;
        // A missing plan module, level or plan list stops the method before any selection is
        // stored, and so does an out-of-range position; for example, with 3 plans, position 3 is
        // rejected.
        if (planModuleBean == null || planModuleBean.getSelectedLevelBean() == null || packagePlanView.planModule.getSelectedLevelBean().getPlanList() == null) {
            ShareCloudTools.logWarning("PackagePlanView", "mCommoditiesList is null");
            return;
        }
        List<Plan> planList = packagePlanView.planModule.getSelectedLevelBean().getPlanList();
        if (position < 0 || position >= planList.size()) {
            ShareCloudTools.logWarning("PackagePlanView", "position is invalid");
            return;
        }
        // The selected index is stored first, so the listener receives the plan chosen by this
        // click.
        packagePlanView.planModule.getSelectedLevelBean().setSelectedPlanIndex(position);
        PlanListener planListener = packagePlanView.subSelectListener;
        if (planListener != null) {
            planListener.onPlan(packagePlanView.planModule.getCurLevelSelectedPlan());
        }
    }

    @Override
    public void onResult2(Integer result) {
        DispatchingListener dispatchingListener = (DispatchingListener) this.target;
        // This is the only callback here that tolerates a null target.
        if (dispatchingListener != null) {
            dispatchingListener.applyLanguageRefresh(true);
        }
    }

    @Override
    public void onFileItemAction(CloudDriveFileUIEntity cloudDriveFileUIEntity, int position) {
        DrivePickPathActivity drivePickPathActivity = (DrivePickPathActivity) this.target;
        // Only directories react to a click; a file item is ignored.
        if (cloudDriveFileUIEntity.isDir()) {
            // The selection is cleared and directory navigation is switched off before entering,
            // so no selection carries over into the new directory.
            drivePickPathActivity.getViewModel().clearSelection();
            drivePickPathActivity.getViewModel().setDirNavigating(false);
            DirNavViewData dirNavViewData = new DirNavViewData(cloudDriveFileUIEntity.getLocalId(), cloudDriveFileUIEntity.getFileId(), cloudDriveFileUIEntity.getFileName(), cloudDriveFileUIEntity.getFileSize());
            BaseDriveListViewModel viewModel = drivePickPathActivity.getViewModel();
            Pair currentPosition = DriveViewUtils.getCurrentPosition(drivePickPathActivity.getBinding().recyclerView);
            // remember the scroll position of the directory being left
            viewModel.getScrollPositions().put(viewModel.currentKey(), currentPosition);
            drivePickPathActivity.getViewModel().enterDirectory(dirNavViewData);
        }
    }

    @Override
    public void setListener(TaskDispatcher permissionRequestTask) {
        // Hands the permission request task to the activity's static permission filter.
        BackupRecordDetailActivity.getFilterPermissions((BackupRecordDetailActivity) this.target, permissionRequestTask);
    }

    // Corrects the codewords in place; mode 0 uses all codewords, otherwise only every second one
    public void correctErrors(byte[] codewords, int start, int dataCount, int ecCount, int mode) throws ChecksumException {
        // Mode 0 reads every codeword. Mode 1 reads the even positions and mode 2 the odd ones,
        // halving the array. For example, with dataCount 10, ecCount 20 and mode 1, positions 0,
        // 2, …, 28 fill 15 values, and ecCount/2 = 10 check values are passed on.
        int[] values = new int[(dataCount + ecCount) / (mode == 0 ? 1 : 2)];
        int index = 0;
        for (int position = 0; position < dataCount + ecCount; position++) {
            if (mode == 0 || position % 2 == mode - 1) {
                values[position / (mode == 0 ? 1 : 2)] = codewords[position + start] & 255;
            }
        }
        // target here is the holder built with kind 8, whose own target is the GenericGF that
        // decodeErrors needs.
        try {
            ((StreamEncoderHolder) this.target).decodeErrors(ecCount / (mode == 0 ? 1 : 2), values);
        } catch (ReedSolomonException e) {
            // Any decoding failure surfaces to the caller as ChecksumException.
            throw ChecksumException.getChecksumInstance();
        }
        // Only the data positions of the chosen parity are written back; the corrected
        // error-correction values are dropped.
        for (; index < dataCount; index++) {
            if (mode == 0 || index % 2 == mode - 1) {
                codewords[index + start] = (byte) values[index / (mode == 0 ? 1 : 2)];
            }
        }
    }

    // Reed-Solomon decoding: fixes the received values in place
    public void decodeErrors(int ecCount, int[] received) throws ReedSolomonException {
        int[] coefficients = received;
        GenericGF field = (GenericGF) this.target;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        int index = 0;
        // Leading zero coefficients are stripped before evaluation, and an all-zero input becomes
        // the single-coefficient polynomial 0. The received array itself is left untouched here so
        // it can be patched at the end.
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int remaining = length - firstNonZero;
                coefficients = new int[remaining];
                System.arraycopy(received, firstNonZero, coefficients, 0, remaining);
            }
        }
        int[] syndromes = new int[ecCount];
        boolean noError = true;
        // Each syndrome is the polynomial evaluated at expTable[generatorBase + s], using Horner's
        // rule with field multiplication and XOR as addition. At point 0 only the constant term
        // counts, and at point 1 the value is the XOR of all coefficients.
        for (int s = 0; s < ecCount; s++) {
            int point = field.expTable[field.generatorBase + s];
            int evaluation;
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                evaluation = 0;
                for (int coefficient : coefficients) {
                    GenericGF unusedField = GenericGF.AZTEC_DATA_12;
                    evaluation ^= coefficient;
                }
            } else {
                evaluation = coefficients[0];
                for (int k = 1; k < coefficients.length; k++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[k];
                }
            }
            // Syndromes are stored in reverse so that the first one ends up as the constant term.
            // If all of them are zero, the input has no errors and the method returns without
            // changes.
            syndromes[(ecCount - 1) - s] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        GenericGFPoly previousRemainder = new GenericGFPoly(field, syndromes);
        field.getClass();
        GenericGFPoly zero = field.zero;
        if (ecCount < 0) {
            throw new IllegalArgumentException();
        }
        // Builds x^ecCount as a leading 1 followed by ecCount zeros; coefficients are stored
        // highest degree first throughout.
        int[] monomialCoefficients = new int[ecCount + 1];
        monomialCoefficients[0] = 1;
        GenericGFPoly remainder = new GenericGFPoly(field, monomialCoefficients);
        // The Euclidean algorithm divides the higher-degree polynomial by the lower one, so the
        // two are swapped when needed.
        if (remainder.getDegree() >= previousRemainder.getDegree()) {
            GenericGFPoly swap = remainder;
            remainder = previousRemainder;
            previousRemainder = swap;
        }
        GenericGFPoly sigma = field.one;
        GenericGFPoly previousSigma = zero;
        // The extended Euclidean steps run until the remainder's degree drops below ecCount/2. At
        // that point, sigma is the error locator and the remainder is the error evaluator.
        while (remainder.getDegree() >= ecCount / 2) {
            if (remainder.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            int inverseLeading = field.inverse(remainder.getCoefficient(remainder.getDegree()));
            GenericGFPoly quotient = zero;
            // Long division: each pass cancels the leading term of previousRemainder by adding
            // remainder times scale·x^degreeDiff, and it adds that same monomial to the quotient.
            while (previousRemainder.getDegree() >= remainder.getDegree() && !previousRemainder.isZero()) {
                int degreeDiff = previousRemainder.getDegree() - remainder.getDegree();
                int scale = field.multiply(previousRemainder.getCoefficient(previousRemainder.getDegree()), inverseLeading);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly monomial;
                if (scale == 0) {
                    monomial = zero;
                } else {
                    int[] terms = new int[degreeDiff + 1];
                    terms[0] = scale;
                    monomial = new GenericGFPoly(field, terms);
                }
                quotient = quotient.addPolynomial(monomial);
                int[] remainderCoefficients = remainder.coefficients;
                GenericGF remainderField = remainder.field;
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly shifted;
                if (scale == 0) {
                    shifted = remainderField.zero;
                } else {
                    int count = remainderCoefficients.length;
                    // Appending degreeDiff zero coefficients multiplies the scaled remainder by
                    // x^degreeDiff.
                    int[] terms = new int[degreeDiff + count];
                    for (; index < count; index++) {
                        terms[index] = remainderField.multiply(remainderCoefficients[index], scale);
                    }
                    shifted = new GenericGFPoly(remainderField, terms);
                }
                previousRemainder = previousRemainder.addPolynomial(shifted);
                // index is a shared loop counter, so it has to be reset after each use before the
                // next copy loop starts.
                index = 0;
            }
            GenericGF quotientField = quotient.field;
            if (!quotientField.equals(sigma.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            GenericGFPoly product;
            // Multiplies quotient by sigma as a convolution of coefficients, with XOR as addition.
            // The new sigma is that product plus the previous sigma.
            if (!quotient.isZero() && !sigma.isZero()) {
                int[] quotientCoefficients = quotient.coefficients;
                int quotientLength = quotientCoefficients.length;
                int[] sigmaCoefficients = sigma.coefficients;
                int sigmaLength = sigmaCoefficients.length;
                int[] terms = new int[quotientLength + sigmaLength - 1];
                for (int q = 0; q < quotientLength; q++) {
                    int quotientCoefficient = quotientCoefficients[q];
                    for (int t = 0; t < sigmaLength; t++) {
                        terms[q + t] ^= quotientField.multiply(quotientCoefficient, sigmaCoefficients[t]);
                    }
                }
                product = new GenericGFPoly(quotientField, terms);
            } else {
                product = quotientField.zero;
            }
            GenericGFPoly nextSigma = product.addPolynomial(previousSigma);
            // Each division must lower the degree; otherwise the loop could not end.
            if (previousRemainder.getDegree() >= remainder.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            GenericGFPoly swap = previousRemainder;
            previousRemainder = remainder;
            remainder = swap;
            index = 0;
            previousSigma = sigma;
            sigma = nextSigma;
        }
        int sigmaAtZero = sigma.getCoefficient(0);
        if (sigmaAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        GenericGFPoly[] results = new GenericGFPoly[2];
        // Both polynomials are divided by sigma(0) so that the locator's constant term becomes 1.
        int inverse = field.inverse(sigmaAtZero);
        results[0] = sigma.scale(inverse);
        results[1] = remainder.scale(inverse);
        GenericGFPoly errorLocator = results[0];
        GenericGFPoly errorEvaluator = results[1];
        int errorCount = errorLocator.getDegree();
        int[] locations;
        // A degree-1 locator gives its single location directly. Otherwise every nonzero field
        // element is tried as a root, and each root's inverse is an error location.
        if (errorCount == 1) {
            locations = new int[]{errorLocator.getCoefficient(1)};
        } else {
            locations = new int[errorCount];
            int found = 0;
            for (int candidate = 1; candidate < field.size && found < errorCount; candidate++) {
                if (errorLocator.evaluate(candidate) == 0) {
                    locations[found] = field.inverse(candidate);
                    found++;
                }
            }
            // The root count must equal the locator's degree, or the errors cannot be corrected.
            if (found != errorCount) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int locationCount = locations.length;
        int[] magnitudes = new int[locationCount];
        // Forney's formula: each magnitude is the evaluator at X⁻¹ divided by the product of (1 +
        // Xn·X⁻¹) over the other locations. In this field, 1 + term means flipping the lowest bit,
        // which is what the ternary does.
        for (int m = 0; m < locationCount; m++) {
            int inverseLocation = field.inverse(locations[m]);
            int denominator = 1;
            for (int n = 0; n < locationCount; n++) {
                if (m != n) {
                    int term = field.multiply(locations[n], inverseLocation);
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = magnitudes[m] = field.multiply(errorEvaluator.evaluate(inverseLocation), field.inverse(denominator));
            // When the generator base is nonzero, each magnitude is additionally multiplied by
            // X⁻¹.
            if (field.generatorBase != 0) {
                magnitudes[m] = field.multiply(magnitude, inverseLocation);
            }
        }
        for (int e = 0; e < locations.length; e++) {
            int last = received.length - 1;
            int location = locations[e];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The location's logarithm counts positions back from the end of the received array. A
            // result below 0 means the location falls outside the array.
            int position = last - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR in the field is both addition and subtraction, so applying the magnitude cancels
            // the error.
            received[position] ^= magnitudes[e];
        }
    }

    @Override
    public void cancel() {
        ShareCloudTools.logInfo("BackupRecordDetailActivity", "requestPermission permissionGranted...");
        BackupRecordDetailActivity backupRecordDetailActivity = (BackupRecordDetailActivity) this.target;
        // The view model's loaded flag is cleared before the restore starts.
        backupRecordDetailActivity.getViewModel().loaded = false;
        backupRecordDetailActivity.startRestore();
    }

    @Override
    public void onStop() {
        ShareCloudTools.logError("CoreConfigManager", "onSignFail start");
        ((CoreConfigManager) this.target).notifyCallback(15);
    }

    public ASN1Appender createCodedWriter() {
        // Both factories wrap the same OutputStream target.
        return new ASN1Appender((OutputStream) this.target);
    }

    public Asn1Container createCodedStream() {
        return new Asn1Container((OutputStream) this.target);
    }

    @Override
    public void onRefreshBottomParams(View view) {
        ((UpgradeCloudStorageActivity) ((BaseBlurActivity) this.target)).refreshBottomParams(view);
    }

    @Override
    public void onCancel() {
        BaseBlurActivity baseBlurActivity = (BaseDriveFileActivity) this.target;
        ((DriveFileListViewModel) baseBlurActivity.getViewModel()).getClass();
        BaseDriveFileViewModel.Companion.cancelPendingTask();
    }

    @Override
    public void onConfirm() {
        PageTracker.reportClick("BackupMainPage", "MobileBackupRemindDialog", "confirm");
        // The cellular-data flag is set before the login check, so the work that follows may run
        // on mobile data.
        BackupTaskManager.getInstance().runInCellularData = true;
        BackupMainActivity backupMainActivity = (BackupMainActivity) this.target;
        backupMainActivity.checkLoginStatus();
    }

    @Override
    public void onDismiss() {
        BaseBlurActivity baseBlurActivity = (BaseDriveFileActivity) this.target;
        ((DriveFileListViewModel) baseBlurActivity.getViewModel()).onMoveDialogDismissed();
    }

    @Override
    public void onResult(int resultCode) {
        SuggestionsManager suggestionsManager = (SuggestionsManager) this.target;
        // A zero result records status "0" as success; any other code records "1" and logs that
        // code.
        if (resultCode != 0) {
            ActiveDialogReport.setResultStatus(suggestionsManager.reportId, "1");
            ShareCloudTools.logInfo("SuggestionsManager", "YOYO card out fail, resultCode = " + resultCode);
            return;
        }
        ActiveDialogReport.setResultStatus(suggestionsManager.reportId, "0");
        ShareCloudTools.logInfo("SuggestionsManager", "YOYO card out success");
    }

    public void writeRawByte(int value) {
        try {
            ((OutputStream) this.target).write(value);
        } catch (Throwable th) {
            // A checked IOException escapes unwrapped and undeclared through rethrowUnchecked; the
            // throw keyword only satisfies the compiler.
            throw rethrowUnchecked(th);
        }
    }

    public void writeRawBytes(byte[] buffer, int offset, int count) {
        try {
            ((OutputStream) this.target).write(buffer, offset, count);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public void writeRawVarint32(int value) {
        // Values below 128 are a single length byte. Larger values are stored big-endian at the
        // end of the 5-byte buffer, with a prefix of 0x80 | byteCount in front. For example, 300
        // (0x12C) is written as 82 01 2C.
        if (value < 128) {
            writeRawByte(value);
            return;
        }
        byte[] buffer = new byte[5];
        int position = buffer.length;
        while (true) {
            position--;
            buffer[position] = (byte) value;
            value >>>= 8;
            if (value == 0) {
                int byteCount = buffer.length - position;
                position--;
                buffer[position] = (byte) (byteCount | 128);
                writeRawBytes(buffer, position, buffer.length - position);
                return;
            }
        }
    }

    public void writeElements(Asn1Encodable[] encodables) {
        for (Asn1Encodable encodable : encodables) {
            encodable.toASN1Primitive().encodeTo(this, true);
        }
    }

    public void writeTaggedBytes(int tag, boolean withTag, byte[] bytes) {
        // Writes the identifier byte when asked, then the definite length, then the raw content.
        writeTag(tag, withTag);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    public void writeTaggedElements(boolean withTag, int tag, Asn1Encodable[] encodables) {
        writeTag(tag, withTag);
        // 0x80 marks an indefinite length, so the nested elements are closed by two zero
        // end-of-contents bytes rather than a counted length.
        writeRawByte(128);
        writeElements(encodables);
        writeRawByte(0);
        writeRawByte(0);
    }

    public void writeTagAndLength(int flags, int tagNumber) {
        // Tag numbers below 31 are merged with the flags into a single byte. Larger ones write
        // flags | 31, followed by base-128 groups from most significant to least, with 0x80 set on
        // every group except the last.
        if (tagNumber < 31) {
            writeRawByte(flags | tagNumber);
            return;
        }
        byte[] buffer = new byte[6];
        int position = buffer.length - 1;
        buffer[position] = (byte) (tagNumber & 127);
        // Tracing 200: the last byte is 0x48, the shift leaves 1, which becomes 0x81, and flags |
        // 0x1F goes before it, giving 3 bytes in total. The 6-byte buffer holds 5 groups, enough
        // for any non-negative int.
        while (tagNumber > 127) {
            tagNumber >>>= 7;
            position--;
            buffer[position] = (byte) ((tagNumber & 127) | 128);
        }
        int start = position - 1;
        buffer[start] = (byte) (flags | 31);
        writeRawBytes(buffer, start, buffer.length - start);
    }

    public void writeTag(int tag, boolean withTag) {
        if (withTag) {
            writeRawByte(tag);
        }
    }

    public void accept(Asn1Primitive primitive) {
        // Lets a primitive be encoded through this holder as its writer.
        primitive.encodeTo(this, true);
    }

    public StreamEncoderHolder(int kind) {
        // Kind 8 wraps a holder over the MaxiCode field so that correctErrors can reach
        // decodeErrors. Kind 18 creates the 8-byte buffer that updateDigest uses. Any other kind
        // starts a background thread and keeps a Handler on its looper.
        switch (kind) {
            case 8:
                this.target = new StreamEncoderHolder(GenericGF.MAXICODE_FIELD_64);
                return;
            case 18:
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                HandlerThread handlerThread = new HandlerThread("CfsHandlerThread");
                handlerThread.start();
                this.target = new Handler(handlerThread.getLooper());
                return;
        }
    }

    /**
     * The target stays null, so only onResult2 can be called without failing.
     */
    public StreamEncoderHolder() {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is unchecked, so T is inferred as RuntimeException at call sites and
        // the original throwable propagates as is. The RuntimeException return type exists only so
        // callers can write throw; no value is ever returned.
        throw (T) thrown;
    }
}
