/*
 * Bundles several unrelated helpers in one class: each constructor sets kind and stores a
 * different object in target, and each method casts target to the type it needs, so calling a
 * method meant for another role throws ClassCastException. The roles are RSA sizing and decryption
 * over an RsaKey, one-time handling of an ExposedActivity's launch intent, collecting and sending
 * a start analytics event held in a LinkedHashMap, playing a beep through a Context, recycling
 * resources through a main-thread Handler, and printing header bits from a long[]. The reported
 * flag is shared state whose meaning changes with the role.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.client.android.R;
import com.hihonor.hmf.orb.dexload.ExposedActivity;

import java.io.IOException;
import java.math.BigInteger;
import java.util.LinkedHashMap;

public final class AppLaunchHelper {

    public final int kind; // 类型标记

    /**
     * Holds the role's object: a Context, RsaKey, ExposedActivity, Handler, LinkedHashMap or
     * long[], set by a constructor or by a caller, since the field is public and not final.
     */
    public Object target;

    /**
     * Selects the padding rule for RSA sizing, marks the intent and analytics paths as done, and
     * guards recycleOrSend while a recycle is in progress.
     */
    public boolean reported;

  public AppLaunchHelper(Activity activity) {
        this.kind = 0;

        this.reported = true;

        // Lets the activity's volume keys control the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Context context = activity.getApplicationContext();

        this.target = context;}

  public int sizeMinusPadding() {
        // The byte length is the bit length rounded up to whole bytes, so both 2048 and 2047 bits
        // give (bits + 7) / 8 = 256; the flag then decides whether one byte is taken off.
        int size = ((RsaKey) this.target).modulus.bitLength();

        boolean flag = this.reported;
        int value = ((size + 7) / 8);

        if (flag) {
            return value - 1;
        }

        return value;
    }

  public int sizeWithPadding() {
        int size = ((RsaKey) this.target).modulus.bitLength();

        boolean flag = this.reported;
        int value = ((size + 7) / 8);

        // Mirrors sizeMinusPadding: for a 2048-bit modulus the two methods return 255 and 256 with
        // the flag set, and 256 and 255 with it cleared.
        if (flag) {
            return value;
        }

        return value - 1;
    }

  public void handleIntentOnce() {
        // Handles the intent at most once per instance, because handleRunningModuleIntent sets the
        // flag even when no bundle is found.
        if (!this.reported && ((ExposedActivity) this.target).getIntent() != null) {
            handleRunningModuleIntent();
        }
    }

  public void handleRunningModuleIntent() {
        Intent intent = ((ExposedActivity) this.target).getIntent();

        Bundle bundle = null;

        if (intent != null) {
            // A failure reading the extra is swallowed and treated like a missing bundle.
            try {
                bundle = intent.getBundleExtra("__RunningModuleInfo__");
            } catch (Exception e) {
                // 忽略异常

            }

            if (bundle != null) {
                SharedConstants moduleInfo = new SharedConstants();

                // The bundle's contents are decoded into a fresh SharedConstants instance.
                moduleInfo = (SharedConstants) (SharedConstants.sharedValue.decodeBundle(bundle, moduleInfo));

            }
        }

        this.reported = true;
    }

  public synchronized void reportStartAnalytics() {
        LoggingAnalyticsInstance reportListener = HiAnalyticsUtil.reportListener;
        // All four conditions must hold: a listener is set, HiAnalyticsUtil.isRegistered is true,
        // this instance has sent nothing yet, and the event map is non-empty.
        if (reportListener != null

                && HiAnalyticsUtil.isRegistered && !this.reported &&
                CollectionUtils.isNotEmpty((LinkedHashMap) (this.target))) {
            // Setting the flag before sending limits this instance to one event; the map is
            // emptied after the send.
            this.reported = true;

            HiAnalyticsUtil.sendOmEvent("880703110002", (LinkedHashMap) (this.target));

            ((LinkedHashMap) (this.target)).clear();

            return;
        }

        // If any condition fails, only the current state is logged and the map keeps its entries
        // for a later call.
        ShareCloudTools.logInfo("StartAnalyticsReport",
                " onEventCallData initFlag = " + reportListener + " ; isApplicationStart = " + HiAnalyticsUtil.isRegistered +
                        " ; analyticsDataMap = " + ((LinkedHashMap) (this.target)) + " ; hasReported = " +
                        this.reported);
    }

  public void playBeep() {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        // The player releases itself when playback ends, so the caller keeps no reference to it.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.stop();
            mp.reset();
            mp.release();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w("nn", "Failed to beep " + what + ", " + extra);
            mp.stop();
            mp.reset();
            mp.release();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and release the player a second time.
            return true;
        });
        try {
            final AssetFileDescriptor file = ((Context) (this.target)).getResources()
                    .openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            } finally {
                // The descriptor is closed as soon as setDataSource returns, whether or not that
                // call failed.
                file.close();
            }
            // Plays at a tenth of full volume on both channels; prepare blocks the calling thread
            // until the clip is ready.
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (final IOException ioe) {
            Log.w("nn", ioe);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

  public BigInteger decryptCrt(BigInteger bi) {
        if (this.target instanceof RsaCrtKey) {
            RsaCrtKey pk = (RsaCrtKey) this.target;

            BigInteger p = pk.p;

            BigInteger q = pk.q;

            BigInteger dP = pk.dP;

            BigInteger dQ = pk.dQ;

            BigInteger qInv = pk.qInv;

            BigInteger t1 = bi.remainder(p).modPow(dP, p);

            BigInteger t2 = bi.remainder(q).modPow(dQ, q);

            // Recombines the two half-size results as m = t2 + q * ((t1 - t2) * qInv mod p), where
            // mod keeps the bracket non-negative when t1 < t2. With p=5, q=3, dP=3, dQ=1, qInv=2
            // and bi=8: t1 = 3^3 mod 5 = 2, t2 = 2^1 mod 3 = 2, m = 0 * 3 + 2 = 2, which equals
            // 8^3 mod 15.
            BigInteger m = t1.subtract(t2).multiply(qInv).mod(p).multiply(q).add(t2);

            return m;
        } else {
            RsaKey pk = (RsaKey) this.target;

            // Keys without CRT parts fall back to one full modular exponentiation with the key's
            // exponent and modulus.
            return bi.modPow(pk.exponent, pk.modulus);
        }
    }

  /**
   * Leaves target null and reported false, so the caller must store the object that the chosen
   * methods cast target to before calling them.
   */
  public AppLaunchHelper(int i) {
        this.kind = i;
    }

  // 未在回收中且非强制时直接回收，否则交给 Handler 处理
  public synchronized void recycleOrSend(RecyclableResource res, boolean flag) {
        // Because synchronized is reentrant, a res.recycle() that calls back into this method on
        // the same thread finds the flag set, and the nested resource is posted to the handler
        // instead of being recycled recursively.
        if (this.reported || flag) {
            ((Handler) (this.target)).obtainMessage(1, res).sendToTarget();
        } else {
            this.reported = true;

            res.recycle();

            this.reported = false;
        }
    }

  // startHnCloudByCold
  public synchronized void reportHnCloudStart(String callingPackage, String com,
                                              boolean isPush) {
        // A start from the listed package without a push is only logged and creates no event.
        if ("com.hihonor.hncloud".equals(callingPackage) && !isPush) {
            ShareCloudTools.logInfo("StartAnalyticsReport",
                    "startHnCloudByCold ; callingPackage = " + callingPackage + " ; isPush = false ");
            return;
        }
        // An event still waiting to be reported is kept, and new starts are ignored until
        // reportStartAnalytics empties the map.
        if (CollectionUtils.isNotEmpty((LinkedHashMap) (this.target))) {
            return;
        }

        String processNumber = UniqueIdUtil.uniqueId.get();
        ShareCloudTools.logInfo("StartAnalyticsReport",
                "startHnCloudByCold  isPush =" + isPush +
                        " ; processNumber = " + processNumber + " ; callingPackage = " + callingPackage +
                        " ; componentName" + com);

        ((LinkedHashMap) (this.target)).put("eventName", "call_hncloud");

        ((LinkedHashMap) (this.target)).put("processId", processNumber);

        ((LinkedHashMap) (this.target)).put("callingPackage", callingPackage);

        ((LinkedHashMap) (this.target)).put("componentName", com);

        ((LinkedHashMap) (this.target)).put("timestamp", String.valueOf(System.currentTimeMillis()));

        ((LinkedHashMap) (this.target)).put("isPush", isPush ? "1" : "0");

        // Sends at once if analytics is ready; otherwise the filled map waits for a later
        // reportStartAnalytics call.
        reportStartAnalytics();
    }

  @Override
  public String toString() {
        switch (this.kind) {
            // Example: a second word of 0xC500000000000000 shifts to 0xC5, and masking with 0x3f
            // leaves 5, giving "5 first: true, final: true"; other kinds fall back to
            // Object.toString.
            case 6:
                // 第二个 long 的高位：6 位数值，以及 first / final 两个标志位
                return (int) (((long[]) (this.target))[1] >>> 56 & 0x3fL) +
                        " first: " + ((((long[]) (this.target))[1] & 0x4000000000000000L) != 0L) +
                        ", final: " + ((((long[]) (this.target))[1] & 0x8000000000000000L) != 0L);
            default:
                return super.toString();
        }
    }

  public AppLaunchHelper() {
        this.kind = 5;

        // Messages with what 1, posted by recycleOrSend, recycle their resource on the main
        // thread; any other message is returned as not handled.
        this.target = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 1) {
                return false;
            }
            ((RecyclableResource) msg.obj).recycle();
            return true;
        });
    }

  public AppLaunchHelper(RsaKey keyHolder, boolean reported) {
        this.kind = 1;
        // For this role the flag only chooses which size method drops a byte.
        this.reported = reported;
        this.target = keyHolder;
    }

  public AppLaunchHelper(ExposedActivity exposedActivity) {
        this.kind = 2;
        // Starting unhandled lets handleIntentOnce process the launch intent once.
        this.reported = false;
        this.target = exposedActivity;
    }
}
